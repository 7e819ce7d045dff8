/*
 * Holds the state of an updateContent call on ExploreContentRepositoryImpl. invokeSuspend stores
 * the incoming value in result, sets the sign bit of label, and calls owner.updateContent(false,
 * this). Pc.a_2.COROUTINE_SUSPENDED is returned unchanged; any other value is wrapped in a new
 * s_2.
 */
package explore;

import Lc.s_2;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.features.explore.data.repository.ExploreContentRepositoryImpl", f = "ExploreContentRepositoryImpl.kt", l = {47}, m = "updateContent-gIAlu-s")
public final class UpdateContentContinuation extends Qc.c_2 {
    public Object result;
    public int label;
    public final ExploreContentRepositoryImpl owner;

    public UpdateContentContinuation(ExploreContentRepositoryImpl owner, Qc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object res = owner.updateContent(false, this);
        if (res == Pc.a_2.COROUTINE_SUSPENDED) {
            return res;
        }
        return new s_2<>(res);
    }
}
