package app.collection2

import api.model.response.CollectionRecordResponse
import api.request.CollectionRecordRequest
import dsl.group.Item
import logging.AppLog
import java.util.Locale
import java.util.UUID

object CollectionMappers {

  /**
   * Returns null when the response id is not a valid UUID, so callers using mapNotNull drop that
   * record. A missing addedAt becomes 0, and every mapped item is marked remote and unsynced.
   */
  fun toCollectionRecord(response: CollectionRecordResponse): Item? {
    val uuid = runCatching {
      UUID.fromString(response.id)
    }.onFailure {
      AppLog.tag("InsectCollectionResponseMapping")
      AppLog.warn("Invalid uuid from collection record response ${response.id}")
    }.getOrNull() ?: return null

    return Item(
      uuid = uuid,
      objectId = response.objectId,
      trackingId = response.trackingId,
      addedAt = response.addedAt ?: 0L,
      userImage = response.userImage,
      isSynced = false,
      isRemote = true
    )
  }

  fun toUploadRecord(item: Item, userId: UUID?): CollectionRecordRequest? {
    // Skips the record matching the given id, or already synced records when no id is given
    if ((userId != null && item.uuid == userId) || (userId == null && item.isSynced)) return null
    // The id is sent as an uppercase UUID string.
    return CollectionRecordRequest(
      id = item.uuid
        .toString()
        .uppercase(Locale.ROOT),
      objectId = item.objectId,
      trackingId = item.trackingId,
      userImage = item.userImage,
      addedAt = item.addedAt
    )
  }
}
