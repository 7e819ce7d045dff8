package app.domain.model

/**
 * The device's Android release and make, as sent with support requests.
 */
data class DeviceInfo(
    val os: String,
    val manufacturer: String,
    val model: String,
)
