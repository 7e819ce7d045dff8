/*
 * Converts collection and item rows into Group and ItemEntry values and back. A row whose localId
 * matches the saved collection's id becomes a GroupHeader, which carries no title, date or flags.
 * For that reason toEntity accepts only a GroupItem. When a collection is read, any item whose
 * localId does not parse as a UUID is dropped.
 */
package app.collections.local

import app.collections.model.Group
import app.collections.model.ItemEntry
import app.database.model.InsectCollectionDb
import app.database.model.InsectCollectionWithItemsDb
import app.database.model.InsectInCollectionDb
import app.database.model.InsectInCollectionWithInfoDbView
import app.database.model.InsectObjectInfoDb
import mapper.ObjectInfoMapper
import java.util.UUID

/**
 * Maps collection rows to the domain model and back. commonNames and tags are stored as text
 * joined with "|".
 */
object CollectionMapper {

    /**
     * The collection whose localId equals [savedCollectionLocalId] is the built-in saved
     * collection; any other is a user collection.
     */
    fun toCollectionDomain(
        collection: InsectCollectionWithItemsDb,
        savedCollectionLocalId: String,
    ): Group {
        val entity = collection.collection
        // mapNotNull drops each item that toItemDomain rejects.
        val items = collection.items.mapNotNull { toItemDomain(it.insect, it.info) }
        // Unlike an item id, a collection localId is parsed without runCatching, so text that is
        // not a UUID makes UUID.fromString throw.
        val localId = UUID.fromString(entity.localId)
        // ignoreCase lets the upper-case and lower-case forms of the same UUID text match.
        return if (entity.localId.equals(savedCollectionLocalId, ignoreCase = true)) {
            Group.GroupHeader(
                id = entity.id,
                localId = localId,
                items = items,
            )
        } else {
            Group.GroupItem(
                id = entity.id,
                localId = localId,
                name = entity.title,
                createdAt = entity.createdAt ?: 0L,
                items = items,
                isSynced = entity.synced,
                isDeleted = entity.deleted,
            )
        }
    }

    /**
     * Returns null when the stored localId is not a UUID.
     */
    fun toItemDomain(item: InsectInCollectionDb): ItemEntry? = toItemDomain(item, null)

    fun toItemDomain(item: InsectInCollectionDb, info: InsectObjectInfoDb?): ItemEntry? {
        // A localId that is not a UUID makes fromString throw; runCatching turns that into null,
        // and the item is skipped.
        val localId = runCatching { UUID.fromString(item.localId) }.getOrNull() ?: return null
        return ItemEntry(
            id = item.id,
            collectionId = item.collectionId,
            localId = localId,
            serverObjectId = item.serverObjectId,
            trackingId = item.trackingId,
            addedAt = item.addedAt,
            userImage = item.userImage,
            isSynced = item.synced,
            isDeleted = item.deleted,
            itemInfo = info?.let(ObjectInfoMapper::map),
        )
    }

    /**
     * Writes the item's flags and ids back unchanged; only objectInfoId is derived.
     */
    fun toItemEntity(item: ItemEntry): InsectInCollectionDb =
        InsectInCollectionDb(
            id = item.id,
            collectionId = item.collectionId,
            // Row id 0 means the info has not been stored, so no row is referenced.
            objectInfoId = item.itemInfo?.id?.takeIf { it != 0L },
            localId = item.localId.toString(),
            serverObjectId = item.serverObjectId,
            trackingId = item.trackingId,
            addedAt = item.addedAt,
            userImage = item.userImage,
            deleted = item.isDeleted,
            synced = item.isSynced,
        )

    /**
     * The UUID is stored with toString, in lower case, which the case-insensitive match on read
     * accepts.
     */
    fun toEntity(collection: Group.GroupItem): InsectCollectionDb =
        InsectCollectionDb(
            id = collection.id,
            localId = collection.localId.toString(),
            title = collection.name,
            createdAt = collection.createdAt,
            deleted = collection.isDeleted,
            synced = collection.isSynced,
        )
}
