/*
 * Resumes the manager's uploadImageForRecognition call after a suspension by storing the delivered
 * result, marking label and re-entering the method with itself as the continuation.
 */
package api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.core.api.manager.RecognitionRemoteApiManagerImpl", f = "RecognitionRemoteApiManager.kt", l = {139}, m = "uploadImageForRecognition")
public final class UploadImageForRecognitionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RecognitionRemoteApiManagerImpl this0;

    public UploadImageForRecognitionContinuation(RecognitionRemoteApiManagerImpl remoteApiManagerImpl2, ContinuationImpl completion) {
        super(completion);
        this.this0 = remoteApiManagerImpl2;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Every ordinary argument is zero or null here, the image bytes included; only this
        // object's result and label reach the call.
        return this.this0.uploadImageForRecognition(0L, null, 0, null, null, 0L, this);
    }
}
