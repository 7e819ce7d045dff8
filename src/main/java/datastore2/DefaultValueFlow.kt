package datastore2

import ve.f_2
import ve.g_2

internal class DefaultValueFlow<T>(
    private val upstream: f_2<x2.f_2>,
    private val key: x2.f_2.a_2<T>,
    private val defaultValue: T
) : f_2<T> {
    override suspend fun d(collector: g_2<T>) {
        upstream.d(DefaultValueCollector(collector, key, defaultValue))
    }

    private class DefaultValueCollector<T>(
        private val downstream: g_2<T>,
        private val key: x2.f_2.a_2<T>,
        private val defaultValue: T
    ) : g_2<x2.f_2> {
        override suspend fun a(value: x2.f_2) {
            // Each upstream value becomes the value stored under key, with defaultValue used when
            // b returns null.
            downstream.a(value.b(key) ?: defaultValue)
        }
    }
}
