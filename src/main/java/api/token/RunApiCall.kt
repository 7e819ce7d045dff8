package api.token

import api.data.ApiResult
import app.network.HttpCause
import app.network.error.RemoteHttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Runs one API call and wraps its outcome. Cancellation is rethrown, so a cancelled caller is not
 * reported as a failed call.
 */
suspend fun <T> runApiCall(call: suspend () -> T): ApiResult<T> =
    try {
        ApiResult.Success(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        apiFailure(e)
    }

/**
 * Classifies an error thrown by a call: an HTTP error answer becomes ServerError; a server that
 * refused the connection or did not answer in time, a RemoteHttpException with no status whose
 * cause is HttpCause.Network or HttpCause.Timeout (Failure.Other); any other IOException (no
 * network) Failure.Api; anything else Failure.Other.
 */
fun apiFailure(error: Throwable): ApiResult<Nothing> =
    when (error) {
        is HttpException -> {
            val response = error.response()
            ApiResult.ServerError(
                code = error.code(),
                rawBody = response?.errorBody()?.string(),
                headers = response?.headers() ?: okhttp3.Headers.headersOf(),
                uri = response?.raw()?.request?.url?.toString().orEmpty(),
            )
        }
        is ConnectException -> ApiResult.Failure.Other(RemoteHttpException(0, null, null, HttpCause.Network(error)))
        is SocketTimeoutException -> ApiResult.Failure.Other(RemoteHttpException(0, null, null, HttpCause.Timeout(error)))
        is IOException -> ApiResult.Failure.Api(error)
        else -> ApiResult.Failure.Other(error)
    }
