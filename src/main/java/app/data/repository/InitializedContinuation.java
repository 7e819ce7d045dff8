/*
 * Frame for a suspended awaitFetchCompleted call on RemoteConfigRepositoryImpl. On resume it keeps
 * the passed-in result, sets the sign bit on label and calls awaitFetchCompleted again with itself
 * as the continuation, returning the outcome as is.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "insect.identifier.app.data.repository.RemoteConfigRepositoryImpl",
        f = "RemoteConfigRepositoryImpl.kt",
        l = 77,
        m = "initialized"
)
public final class InitializedContinuation extends ContinuationImpl {
    /**
     * Separate from the final repository field and never set here.
     */
    public RemoteConfigRepositoryImpl savedRepository;
    public Object result;
    public int label;
    public final RemoteConfigRepositoryImpl repository;

    public InitializedContinuation(RemoteConfigRepositoryImpl repository, ContinuationImpl completion) {

        super(completion);

        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Only the top bit changes; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.awaitFetchCompleted(this);
    }
}
