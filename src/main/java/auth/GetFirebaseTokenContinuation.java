/*
 * Holds the state of a getFirebaseToken call on AuthRepository, with slots for a repository and a
 * forceRefresh flag. invokeSuspend records the incoming value in result, sets the sign bit of
 * label, and calls owner.getFirebaseToken with false and itself. Pc.a_2.COROUTINE_SUSPENDED is
 * passed back unchanged; any other value is wrapped in a new s_2.
 */
package auth;

import Lc.s_2;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.app.data.repository.auth.FirebaseAuthRepositoryImpl", f = "FirebaseAuthRepositoryImpl.kt", l = {39, 40, 42}, m = "getFirebaseToken-gIAlu-s")
public final class GetFirebaseTokenContinuation extends Qc.c_2 {

    public final AuthRepository owner;
    public AuthRepository repository;
    public boolean forceRefresh;
    public Object result;
    public int label;

    public GetFirebaseTokenContinuation(AuthRepository owner, Qc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Serializable res = owner.getFirebaseToken(false, this);
        if (res == Pc.a_2.COROUTINE_SUSPENDED) {
            return res;
        }
        return new s_2<>(res);
    }
}
