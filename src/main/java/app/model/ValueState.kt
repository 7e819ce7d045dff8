package app.model

/**
 * A value that may be absent: Value holds it, Empty stands for none.
 */
sealed interface ValueState {
    data class Value(val value: Any?) : ValueState

    data object Empty : ValueState
}
