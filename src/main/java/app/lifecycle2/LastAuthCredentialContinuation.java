/*
 * Resume state for GoogleAuthManager.getLastAuthCredential. invokeSuspend keeps the delivered
 * value in result, flags label as a resumption and calls getLastAuthCredential again with this
 * continuation.
 */
package app.lifecycle2;

import Qc.ContinuationImpl;
import Qc.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.managers.GoogleAuthManager", f = "GoogleAuthManager.kt", l = {59}, m = "getLastAuthCredential")
public final class LastAuthCredentialContinuation extends ContinuationImpl {
    public GoogleAuthManager manager;
    public Object result;
    public int label;
    public final GoogleAuthManager this$0;

    public LastAuthCredentialContinuation(final GoogleAuthManager googleAuthManager, final ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleAuthManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Unlike its sibling continuations, the value goes back as is, with no Result wrapping and
        // no check for COROUTINE_SUSPENDED.
        return this.this$0.getLastAuthCredential(this);
    }
}
