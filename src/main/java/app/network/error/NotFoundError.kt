package app.network.error

/** The requested object is not stored locally or on the server. */
class NotFoundError(message: String) : Exception(message)
