package api.data

import okhttp3.Headers

/**
 * Outcome of one API call. Success carries the parsed body. ServerError is an HTTP answer outside
 * 2xx, with its status, body text, headers and request URI. Failure.Api is a call that found no
 * network (an IOException); Failure.Other is any other error, for example a body that does not
 * parse, or a server that refused the connection or did not answer in time (see apiFailure).
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class ServerError(
        val code: Int,
        val rawBody: String?,
        val headers: Headers,
        val uri: String,
    ) : ApiResult<Nothing>()

    sealed class Failure : ApiResult<Nothing>() {
        abstract val throwable: Throwable

        data class Api(override val throwable: Throwable) : Failure()

        data class Other(override val throwable: Throwable) : Failure()
    }
}
