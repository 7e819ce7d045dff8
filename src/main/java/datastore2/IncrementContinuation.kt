package datastore2

internal class IncrementContinuation(
    private val key: x2.f_2.a_2<Int>,
    private val limit: Int,
    private val amount: Int,
) : suspend (x2.b_2) -> Unit {
    override suspend fun invoke(preferences: x2.b_2) {
        val current = preferences.b(key) ?: 0
        // Checking limit - amount avoids the overflow current + amount could cause. At the limit,
        // nothing is written.
        if (limit - amount >= current) preferences.f(key, current + amount)
    }
}
