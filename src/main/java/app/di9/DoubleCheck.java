/*
 * Wraps a provider so its get runs once and the result is cached for every later call. Threads
 * share the volatile instance and delegate fields, and a lock covers the first computation.
 */
package app.di9;

import java.util.Objects;

public final class DoubleCheck<T> implements Kc.a_2<T> {

    public static final Object UNINITIALIZED = new Object();
    public volatile Kc.a_2<T> delegate;
    public volatile Object instance;

    public static <P extends Kc.a_2<T>, T> Kc.a_2<T> provider(P provider) {
        Objects.requireNonNull(provider);
        // An already wrapped provider is returned as is, so wrapping twice adds no second layer.
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        DoubleCheck<T> doubleCheck = new DoubleCheck<>();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.delegate = provider;
        return doubleCheck;
    }

    public T get() {
        var localInstance = instance;
        // The fast path reads the volatile field without locking. Once set, the instance never
        // returns to UNINITIALIZED.
        if (localInstance == UNINITIALIZED) {
            synchronized (this) {
                localInstance = instance;
                if (localInstance == UNINITIALIZED) {
                    // If delegate.get throws, instance stays UNINITIALIZED and delegate is kept,
                    // so the next get tries again. A null result is cached like any other value.
                    localInstance = delegate.get();
                    var currentInstance = instance;
                    // Re-entry from the same thread can store an instance during delegate.get. A
                    // different object there means two results for one scope, so it throws
                    // instead.
                    if (currentInstance != UNINITIALIZED && currentInstance != localInstance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + localInstance + ". This is likely due to a circular dependency.");
                    }
                    instance = localInstance;
                    // The delegate is dropped after caching, because later calls never reach this
                    // branch.
                    delegate = null;
                }
            }
        }
        return (T) localInstance;
    }
}
