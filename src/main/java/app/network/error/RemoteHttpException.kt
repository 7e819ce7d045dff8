package app.network.error

/** Class which represents errors that occur on the Http level, such as 500 codes. */
data class RemoteHttpException(
    val code: Int,
    val remoteMessage: String?,
    val errorBody: String?,
    val remoteCause: Throwable?,
) : Exception(remoteMessage, remoteCause)
