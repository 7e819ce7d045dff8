package billing.state

/**
 * Whether the device has a network with internet access.
 */
enum class NetworkState {
    AVAILABLE,
    UNAVAILABLE,
}
