/*
 * Declares deleting the user, handling a credential for an AuthProvider, and signing out; signOut
 * alone takes no continuation.
 */
package auth;

import domain.AuthProvider;

import org.jetbrains.annotations.NotNull;

public interface AuthRepository2 {
    Object deleteUser(@NotNull Qc.c_2 continuation);
    Object handleAuthCredential(@NotNull e6.c_2 credential, @NotNull AuthProvider provider, @NotNull Qc.c_2 continuation);
    void signOut();
}
