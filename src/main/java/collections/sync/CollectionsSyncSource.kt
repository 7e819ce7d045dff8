package collections.sync

/** The server timestamp of the last collections download. */
interface CollectionsSyncSource {
    suspend fun getTimestamp(): String?

    /** The stored timestamp, as a restore reads it first. */
    suspend fun loadLastSyncTs(): String? = getTimestamp()

    suspend fun saveTimestamp(ts: String)

    suspend fun clearTimestamp()
}
