/*
 * Holds the state of a setupDefaultContent call, with slots for content and a Be.a_2 source.
 * invokeSuspend stores the incoming value, sets the sign bit of label, and returns the result of
 * the static ExploreContentRepositoryImpl.setupDefaultContent(owner, this) directly, without
 * wrapping it.
 */
package explore;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.features.explore.data.repository.ExploreContentRepositoryImpl", f = "ExploreContentRepositoryImpl.kt", l = {106, 38, 39, 41}, m = "setupDefaultContent")
public final class SetupDefaultContentContinuation extends Qc.c_2 {
    public final ExploreContentRepositoryImpl owner;
    public Object result;
    public int label;
    public Object content;
    public Be.a_2 source;

    public SetupDefaultContentContinuation(ExploreContentRepositoryImpl owner, Qc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ExploreContentRepositoryImpl.setupDefaultContent(owner, this);
    }
}
