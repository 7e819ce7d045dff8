/*
 * Resume object for a suspend withLock call on TokenStore. It holds the store, a lock slot, the
 * resumed value and a state word.
 */
package app.token;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.core.api.utils.TokenStorageImpl", f = "ITokenStorage.kt", l = 69, m = "lockTokenAccess")
public final class LockTokenAccessContinuation<R> extends Qc.c_2 {
    public TokenStore lock;
    public int state;
    public Object result;
    public final TokenStore tokenStore;

    public LockTokenAccessContinuation(TokenStore tokenStore, Qc.c_2 completion) {
        super(completion);
        this.tokenStore = tokenStore;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // After marking the resume in the sign bit of state, this re-enters withLock with a null
        // first argument and this object.
        return tokenStore.withLock(null, this);
    }
}
