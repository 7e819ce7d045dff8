/*
 * Holds the state of GoogleAuthManager.signOut across suspension. invokeSuspend stores the
 * delivered value, flags label and calls signOut again with this continuation, returning
 * COROUTINE_SUSPENDED untouched or the finished value wrapped in Result.
 */
package app.lifecycle2;

import Lc.Result;
import Pc.CoroutineSingletons;
import Qc.ContinuationImpl;
import Qc.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.app.managers.GoogleAuthManager", f = "GoogleAuthManager.kt", l = {66}, m = "signOut-IoAF18A")
public final class SignOutContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GoogleAuthManager this$0;

    public SignOutContinuation(final GoogleAuthManager googleAuthManager, final ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = googleAuthManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object result) {
        this.result = result;
        // Sets just the sign bit, so label 3 becomes 0x80000003, to mark a resumption.
        this.label |= Integer.MIN_VALUE;
        final Object access$signOut = this.this$0.signOut(this);
        if (access$signOut == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return access$signOut;
        }
        return new Result(access$signOut);
    }
}
