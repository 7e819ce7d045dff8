/*
 * Holds the state of a deleteUser call on AuthRepository, with result holding the value given to
 * invokeSuspend. invokeSuspend calls deleteUser again with this object, returns
 * Pc.a_2.COROUTINE_SUSPENDED as is, and wraps any other value in s_2.
 */
package auth;

import Lc.s_2;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.app.data.repository.auth.FirebaseAuthRepositoryImpl", f = "FirebaseAuthRepositoryImpl.kt", l = {90}, m = "deleteUser-IoAF18A")
public final class DeleteUserContinuation extends Qc.c_2 {
    public Object result;
    public final AuthRepository repository;
    public int label;

    public DeleteUserContinuation(AuthRepository repository, Qc.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Only the sign bit is set, so the low 31 bits of label survive.
        this.label |= Integer.MIN_VALUE;
        Object res = repository.deleteUser(this);
        if (res == Pc.a_2.COROUTINE_SUSPENDED) {
            return res;
        }
        return new s_2<>(res);
    }
}
