package app.database

import app.database.model.InsectObjectInfoDb

/**
 * DAO for InsectObjectInfoDb rows, keyed by numeric id or by serverObjectId.
 */
abstract class InsectInCollectionDao {
    /**
     * Deletes the row with this id.
     */
    abstract suspend fun getCollectionById(id: Long)

    /**
     * Deletes every row.
     */
    abstract suspend fun getCollections()

    abstract suspend fun getInsectByLocalId(serverObjectId: String): InsectObjectInfoDb?

    abstract suspend fun getUnsyncedEntries(): List<String>

    abstract suspend fun insertAll(serverObjectIds: List<String>): List<InsectObjectInfoDb>

    abstract suspend fun insertObjectInfo(objectInfo: InsectObjectInfoDb): Long

    /**
     * The set rules out duplicate ids and keeps their insertion order. Returns the rows whose
     * serverObjectId is not in the set and whose loadTimeStamp is older than timestamp.
     */
    abstract suspend fun updateInCollection(listIds: LinkedHashSet<String>, timestamp: Long): List<InsectObjectInfoDb>

    abstract suspend fun updateObjectInfo(objectInfo: InsectObjectInfoDb)
}
