/*
 * Contract for working with an AuthToken: read the current one, update it from a Refresh, remove
 * it, encrypt one, and expose the V_2 returned as the token access lock.
 */
package app.token;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.jetbrains.annotations.NotNull;

import app.auth.AuthToken;
import ve.V_2;

public interface TokenCipher {

    AuthToken getCurrentToken();

    Object updateToken(@NotNull Refresh refresh, @NotNull Qc.c_2 continuation);

    Object removeToken(@NotNull RemoveTokenContinuation continuation);

    /**
     * The only member that declares checked cipher exceptions, so Java callers must catch or
     * declare them.
     */
    Object encrypt(@NotNull AuthToken token, @NotNull UpdateTokenContinuation continuation) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException;

    @NotNull
    V_2 getTokenAccessLock();
}
