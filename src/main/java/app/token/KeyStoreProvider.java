package app.token;

import java.security.KeyStore;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 supplies the platform key store, already loaded; every other kind gives a buffered Channel.
 */
public final class KeyStoreProvider implements Function0 {
    public final int kind;

    public KeyStoreProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                    // The store must be loaded before any entry is read, and AndroidKeyStore needs
                    // no stream or password.
                    instance.load(null);
                    return instance;
                default:
                    return kotlinx.coroutines.channels.ChannelKt.Channel(-2, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
