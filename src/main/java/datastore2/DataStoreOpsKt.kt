package datastore2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * Reads the first value on the data store for the given [key] or defaults to the provided [default]
 */
suspend fun <T> DataStore<Preferences>.firstValueOf(default: T, key: Preferences.Key<T>): T =
    DefaultValueFlow(this.data, key, default).first()

/**
 * Updates the [key] in the data store to be [newValue]
 */
suspend fun <T> DataStore<Preferences>.updateValue(newValue: T, key: Preferences.Key<T>) {
    edit { preferences -> preferences[key] = newValue }
}

/**
 * Sets the [key] in the data store to the opposite of [default] when it currently holds [default].
 * Returns the value that was read before any update.
 */
suspend fun DataStore<Preferences>.toggleBoolean(key: Preferences.Key<Boolean>, default: Boolean): Boolean {
    val currentValue = firstValueOf(default, key)
    // Only the default value is flipped. Once flipped, later calls return !default and write
    // nothing.
    if (currentValue == default) {
        updateValue(!currentValue, key)
    }
    // The value read before the update is returned, not the value now stored.
    return currentValue
}

/**
 * Increments the [key] in the data store by one, treating a missing value as 0,
 * unless the result would exceed [Int.MAX_VALUE]
 */
suspend fun DataStore<Preferences>.increment(key: Preferences.Key<Int>) {
    // With limit Int.MAX_VALUE and amount 1, a stored Int.MAX_VALUE is left unchanged.
    edit(IncrementContinuation(key, Int.MAX_VALUE, 1))
}
