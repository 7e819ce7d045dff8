/*
 * Holds the state of a handleAuthResult call on AuthRepository, with slots for an AuthProvider and
 * a user. invokeSuspend stores the incoming value, sets the sign bit of label, and calls
 * owner.handleAuthResult with two nulls and itself. Pc.a_2.COROUTINE_SUSPENDED is passed back
 * unchanged; any other value is wrapped in a new s_2.
 */
package auth;

import domain.AuthProvider;
import Lc.s_2;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.app.data.repository.auth.FirebaseAuthRepositoryImpl", f = "FirebaseAuthRepositoryImpl.kt", l = {96}, m = "handleAuthResult-0E7RQCE")
public final class HandleAuthResultContinuation extends Qc.c_2 {

    public AuthProvider authResult;
    public e6.q_2 user;
    public Object result;
    public int label;

    public final AuthRepository owner;

    public HandleAuthResultContinuation(AuthRepository owner, Qc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object res = owner.handleAuthResult(null, null, this);
        if (res == Pc.a_2.COROUTINE_SUSPENDED) {
            return res;
        }
        return new s_2<>(res);
    }
}
