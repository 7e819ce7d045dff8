/*
 * Collector that forwards the value stored under key for each snapshot, and forwards null when the
 * key is absent.
 */
package datastore2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class NullableValueFlow<T>(
    private val downstream: FlowCollector<T?>,
    private val key: Preferences.Key<T>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[key])
    }
}
