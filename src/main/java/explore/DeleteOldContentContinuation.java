/*
 * Holds the state of a deleteOldContent call, with slots for a repository and a List of contents.
 * invokeSuspend stores the incoming value in result and sets the sign bit of label. It then
 * returns the result of the static ExploreContentRepositoryImpl.deleteOldContent(owner, null,
 * this) directly, with no check for Pc.a_2.COROUTINE_SUSPENDED.
 */
package explore;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.features.explore.data.repository.ExploreContentRepositoryImpl", f = "ExploreContentRepositoryImpl.kt", l = {89, 93}, m = "deleteOldContent")
public final class DeleteOldContentContinuation extends Qc.c_2 {
    public final ExploreContentRepositoryImpl owner;
    public ExploreContentRepositoryImpl repository;
    public List contents;
    public Object result;
    public int label;

    public DeleteOldContentContinuation(ExploreContentRepositoryImpl owner, Qc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ExploreContentRepositoryImpl.deleteOldContent(owner, null, this);
    }
}
