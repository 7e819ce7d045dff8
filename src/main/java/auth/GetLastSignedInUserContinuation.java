/*
 * Holds the state of a getLastSignedInUser call on AuthRepository. invokeSuspend stores the
 * incoming value in result, sets the sign bit of label, and returns whatever
 * owner.getLastSignedInUser gives back, including Pc.a_2.COROUTINE_SUSPENDED, without wrapping it.
 */
package auth;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.app.data.repository.auth.FirebaseAuthRepositoryImpl", f = "FirebaseAuthRepositoryImpl.kt", l = {55, 58, 62}, m = "getLastSignedInUser")
public final class GetLastSignedInUserContinuation extends Qc.c_2 {

    public final AuthRepository owner;
    public AuthRepository repository;
    public Object result;
    public int label;

    public GetLastSignedInUserContinuation(AuthRepository owner, Qc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.getLastSignedInUser(this);
    }
}
