/*
 * A Function0 whose kind picks what each invoke builds fresh. Kind 0 gives an AES/CBC/PKCS7Padding
 * Cipher, kind 1 gives a US-locale SimpleDateFormat with pattern MMM dd yyyy, and any other kind
 * gives a LinkedHashMap from each ContentLanguage code to its entry.
 */
package app.token;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

import kotlin.collections.N_2;
import kotlin.collections.u_2;
import kotlin.jvm.functions.Function0;

import app.database.model.ContentLanguage;

public final class LazyInitializer implements Function0 {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0 -> {
                    return Cipher.getInstance("AES/CBC/PKCS7Padding");
                }
                case 1 -> {
                    return new SimpleDateFormat("MMM dd yyyy", Locale.US);
                }
                default -> {
                    Map linkedHashMap;
                    kotlin.collections.c_2 entries = ContentLanguage.ENTRIES;
                    int i = N_2.a(u_2.o(entries, 10));
                    // The computed capacity is raised to at least 16, so a small entry count still
                    // gets a 16-slot map.
                    if (i < 16) {
                        i = 16;
                    }
                    linkedHashMap = new LinkedHashMap(i);
                    // Iteration follows ENTRIES order. If two entries share a code, the later one
                    // replaces the earlier value, and the key keeps its first position.
                    for (Object next : entries) {
                        ((ContentLanguage) next).getClass();
                        // Keyed by each language's code.
                        linkedHashMap.put(((ContentLanguage) next).getCode(), next);
                    }
                    return linkedHashMap;
                }
            }
        } catch (Throwable throwable) {
            // Any failure leaves here unwrapped, such as a checked NoSuchAlgorithmException from
            // Cipher.getInstance.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
