/*
 * Keeps the resume state of GoogleAuthManager.getAuthCredential while it is suspended.
 * invokeSuspend stores the delivered value, flags label and calls getAuthCredential again with
 * this object. COROUTINE_SUSPENDED passes straight up, and anything else returns wrapped in
 * Result.
 */
package app.lifecycle2;

import Lc.Result;
import Pc.CoroutineSingletons;
import Qc.ContinuationImpl;
import Qc.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.managers.GoogleAuthManager", f = "GoogleAuthManager.kt", l = {39}, m = "getAuthCredential-IoAF18A")
public final class AuthCredentialContinuation extends ContinuationImpl {
    public GoogleAuthManager manager;
    public Object result;
    public int label;
    public final GoogleAuthManager this$0;

    public AuthCredentialContinuation(final GoogleAuthManager googleAuthManager, final ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleAuthManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption: a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        final Object access$getAuthCredential = this.this$0.getAuthCredential(this);
        if (access$getAuthCredential == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return access$getAuthCredential;
        }
        return new Result(access$getAuthCredential);
    }
}
