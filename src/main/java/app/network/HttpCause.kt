package app.network

/**
 * Why an HTTP call got no answer, kept as the cause of its RemoteHttpException: the server could
 * not be reached (Network) or did not answer in time (Timeout). The I/O error is the cause.
 */
sealed class HttpCause(cause: Throwable) : Exception(cause) {
    class Network(cause: Throwable) : HttpCause(cause)
    class Timeout(cause: Throwable) : HttpCause(cause)
}
