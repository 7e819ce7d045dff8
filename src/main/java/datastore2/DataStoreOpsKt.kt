package datastore2

import t2.j_2

/**
 * Reads the first value on the data store for the given [key] or defaults to the provided [default]
 */
suspend fun <T> j_2<x2.f_2>.firstValueOf(default: T, key: x2.f_2.a_2<T>): T =
    ve.h_2.h(DefaultValueFlow(this.j(), key, default))

/**
 * Updates the [key] in the data store to be [newValue]
 */
suspend fun <T> j_2<x2.f_2>.updateValue(newValue: T, key: x2.f_2.a_2<T>) {
    x2.h_2.a(this) { preferences -> preferences.f(key, newValue) }
}

/**
 * Sets the [key] in the data store to the opposite of [default] when it currently holds [default].
 * Returns the value that was read before any update.
 */
suspend fun j_2<x2.f_2>.toggleBoolean(key: x2.f_2.a_2<Boolean>, default: Boolean): Boolean {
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
suspend fun j_2<x2.f_2>.increment(key: x2.f_2.a_2<Int>) {
    // With limit Int.MAX_VALUE and amount 1, a stored Int.MAX_VALUE is left unchanged.
    x2.h_2.a(this, IncrementContinuation(key, Int.MAX_VALUE, 1))
}
