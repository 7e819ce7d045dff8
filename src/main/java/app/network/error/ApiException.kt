package app.network.error

/**
 * The device found no network. cause is the underlying error, or null when the call was not even
 * tried because the device is offline. A server that refused or timed out is a RemoteHttpException.
 */
class ApiException(cause: Throwable?) : Exception(cause)
