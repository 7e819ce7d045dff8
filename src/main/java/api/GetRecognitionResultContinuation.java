/*
 * Resumes the manager's getRecognitionResult call after a suspension: invokeSuspend stores the
 * delivered result, marks label, and re-enters that method with itself as the continuation,
 * passing zero and null for the ordinary arguments.
 */
package api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.core.api.manager.RecognitionRemoteApiManagerImpl", f = "RecognitionRemoteApiManager.kt", l = {151}, m = "getRecognitionResult")
public final class GetRecognitionResultContinuation extends ContinuationImpl {
    public RecognitionRemoteApiManagerImpl manager;
    public Object result;
    public int label;
    public final RecognitionRemoteApiManagerImpl this0;

    public GetRecognitionResultContinuation(RecognitionRemoteApiManagerImpl remoteApiManagerImpl2, ContinuationImpl completion) {
        super(completion);
        this.this0 = remoteApiManagerImpl2;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // OR-ing in the sign bit keeps the lower bits, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.this0.getRecognitionResult(0L, null, this);
    }
}
