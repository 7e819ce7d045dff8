package datastore2

import ve.g_2

internal class NullableValueFlow<T>(
    private val downstream: g_2<T?>,
    private val key: x2.f_2.a_2<T>,
) : g_2<x2.f_2> {
    override suspend fun a(value: x2.f_2) {
        // A missing key reaches downstream as null, with no default put in its place.
        downstream.a(value.b(key))
    }
}
