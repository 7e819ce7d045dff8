package dsl.result

import app.network.error.ApiException
import app.network.error.RemoteHttpException
import api.data.ApiResult

/**
 * Maps each ApiResult case to a Result. Only Success succeeds, carrying its data.
 */
fun <T> ApiResult<T>.toSerializable(): Result<T> =
    when (this) {
        // Success
        is ApiResult.Success -> Result.success(data)

        is ApiResult.ServerError -> Result.failure(
            RemoteHttpException(
                code = code,
                rawBody = rawBody,
                headers = headers,
                uri = uri
            )
        )

        is ApiResult.Failure.Api -> Result.failure(ApiException(throwable))

        is ApiResult.Failure.Other -> Result.failure(this.throwable)
    }
