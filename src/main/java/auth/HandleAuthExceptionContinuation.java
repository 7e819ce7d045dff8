/*
 * Holds the state of a handleAuthException call on AuthRepository, with slots for a repository and
 * an AuthProvider. invokeSuspend stores the incoming value, sets the sign bit of label, and calls
 * owner.handleAuthException with null for its first four arguments and itself last.
 * Pc.a_2.COROUTINE_SUSPENDED is returned as is; other values are wrapped in s_2.
 */
package auth;

import domain.AuthProvider;
import Lc.s_2;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.app.data.repository.auth.FirebaseAuthRepositoryImpl", f = "FirebaseAuthRepositoryImpl.kt", l = {116, 117}, m = "handleAuthException-yxL6bBk")
public final class HandleAuthExceptionContinuation extends Qc.c_2 {
    public final AuthRepository owner;
    public AuthRepository repository;
    public AuthProvider authProvider;
    public Object result;
    public int label;

    public HandleAuthExceptionContinuation(AuthRepository owner, Qc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object res = owner.handleAuthException(null, null, null, null, this);
        if (res == Pc.a_2.COROUTINE_SUSPENDED) {
            return res;
        }
        return new s_2<>(res);
    }
}
