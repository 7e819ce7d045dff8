/*
 * Holds the resumable frame of getRalvaRixContent: when the awaited work completes, invokeSuspend
 * stores its outcome and re-enters the owner's getRalvaRixContent with this frame, passing null
 * for the id and the cache kind.
 */
package app.ralvarix.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.features.explore.data.datasource.local.detailed.ExploreDetailedContentLocalDataSourceImpl", f = "ExploreDetailedContentLocalDataSourceImpl.kt", l = {76}, m = "getRalvaRixContent")
public final class RalvaRixContentContinuation extends ContinuationImpl {
    public int label;
    public final ExploreDetailedContentLocalDataSourceImpl owner;
    public Object result;

    // completion is the caller's continuation, which the base class resumes once
    // getRalvaRixContent returns a final value.
    public RalvaRixContentContinuation(ExploreDetailedContentLocalDataSourceImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit marks this call as a resume, so getRalvaRixContent continues from label
        // with this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.getRalvaRixContent(null, null, this);
    }
}
