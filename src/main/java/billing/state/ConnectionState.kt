/*
 * Billing connection states: connected, connecting, or an error, which is either billing
 * unavailable or another failure carrying its Throwable.
 */
package billing.state

sealed interface ConnectionState {
    data object Connected : ConnectionState
    data object Connecting : ConnectionState
    sealed class ConnectionError : ConnectionState {
        data object BillingUnavailable : ConnectionError()
        data class OtherError(val throwable: Throwable) : ConnectionError()
    }
}
