/*
 * Turns a stream of Preferences snapshots into a stream of the typed value under one key, using a
 * fixed default when the key is absent. collect passes each upstream snapshot to a private
 * collector, which maps it and forwards the result downstream.
 */
package datastore2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultValueFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>,
    private val defaultValue: T
) : Flow<T> {
    /**
     * Each collect starts its own upstream collection, so firstValueOf, which stops after one
     * item, reads only a single snapshot.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(DefaultValueCollector(collector, key, defaultValue))
    }

    private class DefaultValueCollector<T>(
        private val downstream: FlowCollector<T>,
        private val key: Preferences.Key<T>,
        private val defaultValue: T
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Each upstream value becomes the value stored under key, with defaultValue used when
            // get returns null.
            downstream.emit(value[key] ?: defaultValue)
        }
    }
}
