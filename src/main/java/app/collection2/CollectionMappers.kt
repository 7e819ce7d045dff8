package app.collection2

import api.model.response.CollectionRecordResponse
import api.request.CollectionRecordRequest
import app.collections.model.ItemEntry
import logging.AppLog
import java.util.Locale
import java.util.UUID

object CollectionMappers {

  /**
   * Returns null when the response id is not a valid UUID, so callers using mapNotNull drop that
   * record. A missing addedAt becomes 0, and every mapped item is marked unsynced and has no row
   * ids yet.
   */
  fun toCollectionRecord(response: CollectionRecordResponse): ItemEntry? {
    val uuid = runCatching {
      UUID.fromString(response.id)
    }.onFailure {
      AppLog.tag("InsectCollectionResponseMapping")
      AppLog.warn("Invalid uuid from collection record response ${response.id}")
    }.getOrNull() ?: return null

    return ItemEntry(
      id = 0L,
      collectionId = 0L,
      localId = uuid,
      serverObjectId = response.objectId,
      trackingId = response.trackingId,
      addedAt = response.addedAt ?: 0L,
      userImage = response.userImage,
      isSynced = false,
      isDeleted = false,
      itemInfo = null
    )
  }

  fun toUploadRecord(item: ItemEntry, userId: UUID?): CollectionRecordRequest? {
    // Skips the record matching the given id, or already synced records when no id is given
    if ((userId != null && item.localId == userId) || (userId == null && item.isSynced)) return null
    // The id is sent as an uppercase UUID string.
    return CollectionRecordRequest(
      id = item.localId
        .toString()
        .uppercase(Locale.ROOT),
      objectId = item.serverObjectId,
      trackingId = item.trackingId,
      userImage = item.userImage,
      addedAt = item.addedAt
    )
  }
}
