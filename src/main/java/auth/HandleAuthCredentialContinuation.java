/*
 * Holds the state of a handleAuthCredential call on AuthRepository; besides result and label it
 * has slots for a repository, a credential, an AuthProvider and a user. invokeSuspend calls
 * owner.handleAuthCredential with null for the credential and provider and itself as the last
 * argument. It passes Pc.a_2.COROUTINE_SUSPENDED back unchanged and wraps any other value in s_2.
 */
package auth;

import Lc.s_2;
import domain.AuthProvider;

import org.jetbrains.annotations.NotNull;

@Qc.e_2(c = "insect.identifier.app.data.repository.auth.FirebaseAuthRepositoryImpl", f = "FirebaseAuthRepositoryImpl.kt", l = {69, 71, 74}, m = "handleAuthCredential-0E7RQCE")
public final class HandleAuthCredentialContinuation extends Qc.c_2 {
    public AuthRepository repository;
    public e6.c_2 credential;
    public AuthProvider authResult;
    public e6.q_2 user;
    public Object result;
    public int label;

    public final AuthRepository owner;

    public HandleAuthCredentialContinuation(AuthRepository owner, Qc.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object res = owner.handleAuthCredential(null, null,this);

        if (res == Pc.a_2.COROUTINE_SUSPENDED) {
            return res;
        }
        return new s_2<>(res);
    }
}
