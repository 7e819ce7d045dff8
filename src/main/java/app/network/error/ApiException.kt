package app.network.error

/**
 * The server could not be reached (no connection, timeout). cause is the underlying error, or null
 * when the call was not even tried because the device is offline.
 */
class ApiException(cause: Throwable?) : Exception(cause)
