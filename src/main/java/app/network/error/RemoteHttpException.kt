package app.network.error

import okhttp3.Headers

/** Class which represents errors that occur on the Http level, such as 500 codes. */
data class RemoteHttpException(
    val code: Int,
    val remoteMessage: String?,
    val errorBody: String?,
    val remoteCause: Throwable?,
) : Exception(remoteMessage, remoteCause) {

    /**
     * Built from an api.data.ApiResult.ServerError: the message names the status and the request
     * URI, and the body text is kept as errorBody. The headers are not kept.
     */
    constructor(code: Int, rawBody: String?, headers: Headers, uri: String) :
        this(code, "HTTP $code from $uri", rawBody, null)
}
