package api.token

import api.data.ApiResult
import java.io.IOException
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
 * Classifies an error thrown by a call: an HTTP error answer becomes ServerError, an IOException
 * Failure.Api, anything else Failure.Other.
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
        is IOException -> ApiResult.Failure.Api(error)
        else -> ApiResult.Failure.Other(error)
    }
