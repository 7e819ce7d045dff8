package app.explore.datasource;

import core.Result;
import coroutines.ContinuationContext;
import coroutines.DebugMetadata;
import intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

/**
 * Resumes getRalvaRixContent. The result and label fields keep its state between suspensions.
 */
@DebugMetadata(c = "insect.identifier.features.explore.data.datasource.remote.ExploreContentRemoteDataSourceImpl", f = "ExploreContentRemoteDataSourceImpl.kt", l = 22, m = "getRalvaRixContent-BWLJW6A")
public final class RalvaRixContentContinuation extends ContinuationContext {
    public Object result;
    public int label;
    public final ExploreContentRemoteDataSourceImpl dataSource;

    public RalvaRixContentContinuation(ExploreContentRemoteDataSourceImpl dataSource, ContinuationContext continuation) {
        super(continuation);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit of label marks this frame as being resumed when it is passed back to
        // getRalvaRixContent.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.dataSource.getRalvaRixContent(null, null, null, this);
        // While the call is still suspended, the marker is passed up instead of a value.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // A finished outcome is returned wrapped in Result.
        return new Result<>(outcome);
    }
}
