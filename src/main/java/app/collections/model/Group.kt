package app.collections.model

import java.util.UUID

/**
 * A collection with its items: the built-in saved collection ([GroupHeader]) or one the user
 * created ([GroupItem]). [id] is the local row id (0 before the collection is stored).
 */
sealed class Group {
    abstract val id: Long
    abstract val localId: UUID
    abstract val items: List<ItemEntry>

    data class GroupHeader(
        override val id: Long = 0L,
        override val localId: UUID = SAVED_COLLECTION_LOCAL_ID,
        override val items: List<ItemEntry>,
    ) : Group()

    data class GroupItem(
        override val id: Long,
        override val localId: UUID,
        val name: String?,
        val createdAt: Long,
        override val items: List<ItemEntry>,
        val isSynced: Boolean,
        val isDeleted: Boolean,
    ) : Group()

    companion object {
        /** Local id of the built-in saved collection. */
        val SAVED_COLLECTION_LOCAL_ID: UUID = UUID.fromString("C2A3C175-8F4A-41A9-B375-6AFB75D13AFF")
    }
}
