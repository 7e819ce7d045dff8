package app.collections.model

import objectinfo.Member
import java.util.UUID

/**
 * An insect saved in a collection. [id] and [collectionId] are local row ids (0 before the item is
 * stored); [localId] identifies the item across devices.
 */
data class ItemEntry(
    val id: Long,
    val collectionId: Long,
    val localId: UUID,
    val serverObjectId: String,
    val trackingId: Long?,
    val addedAt: Long,
    val userImage: String?,
    val isSynced: Boolean,
    val isDeleted: Boolean,
    val itemInfo: Member.ItemInfo?,
)
