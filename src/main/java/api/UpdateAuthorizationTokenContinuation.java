/*
 * Resumes RemoteApiManagerImpl.updateAuthorizationToken after a suspension: invokeSuspend stores
 * the delivered result, marks label, and calls that method again with false and itself as the
 * continuation.
 */
package api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "insect.identifier.core.api.manager.RemoteApiManagerImpl", f = "RemoteApiManager.kt", l = {64}, m = "updateAuthorizationToken")
public final class UpdateAuthorizationTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteApiManagerImpl this1;

    public UpdateAuthorizationTokenContinuation(RemoteApiManagerImpl remoteApiManagerImpl, ContinuationImpl completion) {
        super(completion);
        this.this1 = remoteApiManagerImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit is added on top of any existing label value, e.g. 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this1.updateAuthorizationToken(false, this);
    }
}
