/*
 * Supplies a newly created SecureRandom on every invoke.
 */
package app.token;

import java.security.SecureRandom;

import kotlin.jvm.functions.Function0;

public final class SecureRandomProvider implements Function0 {

    @Override
    public final Object invoke() {
        return new SecureRandom();
    }
}
