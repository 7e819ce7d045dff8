package collections.sync

/** The server timestamp of the last collections download. */
interface CollectionsSyncSource {
    suspend fun getTimestamp(): String?

    suspend fun saveTimestamp(ts: String)

    suspend fun clearTimestamp()
}
