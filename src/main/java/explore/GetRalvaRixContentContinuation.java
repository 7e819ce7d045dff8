/*
 * invokeSuspend keeps the incoming value in result, sets the sign bit of label, and calls
 * owner.getRalvaRixContent with a null key and itself. Pc.a_2.COROUTINE_SUSPENDED goes back as is;
 * any other value is wrapped in a new s_2.
 */
package explore;

import Lc.s_2;

import org.jetbrains.annotations.NotNull;

/**
 * Resume state for getRalvaRixContent, called on the owner repository.
 */
@Qc.e_2(c = "insect.identifier.features.explore.data.repository.ExploreContentRepositoryImpl", f = "ExploreContentRepositoryImpl.kt", l = {76}, m = "getRalvaRixContent-gIAlu-s")
public final class GetRalvaRixContentContinuation extends Qc.c_2 {
    public final ExploreContentRepositoryImpl owner;
    public Object result;
    public int label;

    public GetRalvaRixContentContinuation(ExploreContentRepositoryImpl owner, Qc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object res = owner.getRalvaRixContent(null, this);

        if (res == Pc.a_2.COROUTINE_SUSPENDED) {
            return res;
        }
        return new s_2<>(res);
    }
}
