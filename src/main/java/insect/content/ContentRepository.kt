/*
 * Keeps member metadata in database rows through the region DAO and keeps bulky content in a
 * separate content store, linked by each row's contentId. Reads treat a row as fresh only when its
 * loadTimeStamp is at least the requested timestamp. Writes first look up a row by serverObjectId
 * and reuse its id when one exists, and insert a new row otherwise.
 */
package insect.content

import app.objectinfo.cache.ContentStore as ObjectInfoContentLocalDataSource
import insect.identifier.core.database.InsectDatabase
import objectinfo.Member
import mapper.ObjectInfoMapper

class ContentRepository(
    database: InsectDatabase,
    private val objectInfoContentLocalDataSource: ObjectInfoContentLocalDataSource,
) : ContentStore {

    private val contentDao2 = database.getRegionDao()

    /**
     * Calls the DAO first, then removes every entry from the content data source.
     */
    override suspend fun clearCache() {
        contentDao2.getCollections()
        objectInfoContentLocalDataSource.clearAll()
    }

    /**
     * No freshness filter applies here, unlike getContentSince.
     */
    override suspend fun loadContentByIds(ids: List<String>): List<Member.ItemInfo> {
        val results = contentDao2.insertAll(ids)
        return results.map { ObjectInfoMapper.map(it) }
    }

    override suspend fun refreshContent(
        objectInfoServerIds: LinkedHashSet<String>,
        loadTimeStamp: Long
    ) {
        // For each row the DAO returns, this deletes the content linked to that row.
        contentDao2
            .updateInCollection(objectInfoServerIds, loadTimeStamp)
            .forEach { localIds ->
                contentDao2.getCollectionById(localIds.id)
                // Rows without a contentId have nothing stored to delete.
                localIds.contentId?.let { objectInfoContentLocalDataSource.deleteContent(it) }
            }
    }

    override suspend fun getFreshContent(serverObjectId: String,
                                         timeStamp: Long): Member.ObjectInfo? {
        val objectInfo = contentDao2.getInsectByLocalId(serverObjectId) ?: return null
        // Equal stamps count as fresh. For example, a row stamped 100 read with timeStamp 150
        // returns null, while timeStamp 100 returns the row.
        if (objectInfo.loadTimeStamp < timeStamp) return null

        // A row with no contentId still maps to a domain object, with null content.
        val content = objectInfo.contentId?.let { objectInfoContentLocalDataSource.loadContent(it) }
        return objectInfo.toDomain(content)
    }

    override suspend fun queryContent() =
        contentDao2.getUnsyncedEntries()

    /**
     * Never writes content. An existing row keeps its contentId, so content saved earlier stays
     * linked, while a new row starts with null.
     */
    override suspend fun insertContent(itemInfo: Member.ItemInfo,
                                       loadTimeStamp: Long) {
        val existing = contentDao2.getInsectByLocalId(itemInfo.serverObjectId)

        if (existing != null) {
            // UPDATE: preserve the assigned PK
            val updatedInfo = itemInfo.copy(id = existing.id)
            val entity = updatedInfo.toEntityForId(loadTimeStamp, contentId = existing.contentId)
            contentDao2.updateObjectInfo(entity)
        } else {
            // INSERT: assign new PK
            val entity = itemInfo.toEntityForId(loadTimeStamp, contentId = null)
            contentDao2.insertObjectInfo(entity)
        }
    }

    override suspend fun getContentSince(
        objectInfoServerIds: List<String>,
        timeStamp: Long
    ): List<Member.ObjectInfo> =
        contentDao2
            .insertAll(objectInfoServerIds)
            .filter { it.loadTimeStamp >= timeStamp }
            .map { oii ->
                val content = oii.contentId?.let { objectInfoContentLocalDataSource.loadContent(it) }
                oii.toDomain(content)
            }

    /**
     * Throws NullPointerException before any write when content is null. On update, the existing
     * contentId is passed so the store can reuse it, and the id it returns is what the row
     * records.
     */
    override suspend fun saveContent(objectInfo: Member.ObjectInfo,
                                     loadTimeStamp: Long): Member.ObjectInfo {
        val existing = contentDao2.getInsectByLocalId(objectInfo.serverObjectId)

        if (existing == null) {
            // INSERT: new row with freshly saved content
            val content = objectInfo.content
                ?: throw NullPointerException("Can't save null InsectObjectInfoContent for ${objectInfo.serverObjectId}")
            val contentId = objectInfoContentLocalDataSource.saveContent(null, content)
            val entity = objectInfo.toEntity(loadTimeStamp, contentId)
            contentDao2.insertObjectInfo(entity)
        } else {
            // UPDATE: keep the existing id
            val content = objectInfo.content
                ?: throw NullPointerException("Can't save null InsectObjectInfoContent for ${objectInfo.serverObjectId}")
            val contentId = objectInfoContentLocalDataSource.saveContent(existing.contentId, content)
            val updatedInfo = objectInfo.copy(id = existing.id)
            val entity = updatedInfo.toEntity(loadTimeStamp, contentId)
            contentDao2.updateObjectInfo(entity)
        }

        // The same loadTimeStamp is used for the read-back, so the freshness check passes for the
        // row just written. requireNotNull throws if the lookup still yields null.
        return requireNotNull(getFreshContent(objectInfo.serverObjectId, loadTimeStamp))
    }

    /**
     * With forIdentify false, the mapped row is returned whether or not content exists.
     */
    override suspend fun getContentById(
        serverObjectId: String,
        forIdentify: Boolean
    ): Member.ItemInfo? {
        val objectInfo = contentDao2.getInsectByLocalId(serverObjectId) ?: return null

        if (!forIdentify) return ObjectInfoMapper.map(objectInfo)

        // The loaded content is discarded, and only its presence decides whether null is returned.
        objectInfo.contentId?.let { objectInfoContentLocalDataSource.loadContent(it) } ?: return null
        return ObjectInfoMapper.map(objectInfo)
    }
}
