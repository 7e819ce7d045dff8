/*
 * Sends local collection groups to RemoteApiManager in one batch and rebuilds groups from its
 * responses. syncCollections filters groups and records, turns them into CollectionRequest
 * objects, and wraps any returned timestamp in CollectionsUpdateTs. fetchCollectionsSince sends
 * such a timestamp back and returns the parsed groups along with the next timestamp. Both
 * directions use CollectionMappers for records and the "saved" id for the header group.
 */
package app.collection2

import api.RemoteApiManager
import api.request.CollectionRequest
import collections.update.CollectionsUpdateTs
import app.collections.model.Group
import dsl.result.toSerializable
import logging.AppLog
import java.util.Locale
import java.util.UUID
import kotlin.text.equals

class CollectionRepositoryImpl(
  private val remoteApiManager: RemoteApiManager
) : RemoteCollectionDataSource {
  override suspend fun syncCollections(
    groups: List<Group>,
    collectionId: UUID?,
    userId: UUID?
  ): Result<CollectionsUpdateTs?> {
    // Groups mapped to null are left out of the batch. The header is always included, even when
    // toUploadRecord filters out all of its records.
    val requestBody = groups.mapNotNull { group ->
      when (group) {
        // The header group is sent as the "saved" collection
        is Group.GroupHeader -> CollectionRequest(
          id = "saved",
          createdAt = null,
          title = null,
          records = group.items.mapNotNull { item ->
            CollectionMappers.toUploadRecord(item, userId)
          }
        )

        is Group.GroupItem -> {
          // With a collectionId, every group except that one is sent. Without one, only groups not
          // yet synced are sent.
          // A group holding items not yet synced counts as not synced.
          val shouldSync = (collectionId != null && group.localId != collectionId) ||
            (collectionId == null && (!group.isSynced || group.items.any { !it.isSynced }))
          if (!shouldSync) {
            null
          } else {
            // Locale.ROOT keeps the uppercased uuid the same under every device locale, so 3f2a…
            // becomes 3F2A….
            CollectionRequest(
              id = group.localId.toString().uppercase(Locale.ROOT),
              createdAt = group.createdAt,
              title = group.name,
              records = group.items.mapNotNull { item ->
                CollectionMappers.toUploadRecord(item, userId)
              }
            )
          }
        }
      }
    }

    return remoteApiManager.uploadBatch(requestBody)
      .toSerializable()
      .map { ts -> ts?.let { CollectionsUpdateTs(it) } }
  }

  override suspend fun fetchCollections(): Result<Any?> {
    return remoteApiManager.getSubscription().toSerializable()
  }

  override suspend fun fetchCollectionsSince(
    ts: CollectionsUpdateTs?
  ): Result<Pair<List<Group>?, CollectionsUpdateTs?>> {
    return remoteApiManager.getUser(ts?.ts)
      .toSerializable()
      .map { pair ->
        val groups: List<Group>? = pair?.first?.mapNotNull { response ->
          val id = response.id
          // Any letter case of "saved", such as "SAVED", yields the header group.
          if (id.equals("saved", ignoreCase = true)) {
            Group.GroupHeader(
              items = response.records.mapNotNull { record ->
                CollectionMappers.toCollectionRecord(record)
              }
            )
          } else {
            // An id that is not a UUID is logged, and its whole group is dropped.
            val uuid = runCatching {
              UUID.fromString(id)
            }.onFailure {
              AppLog.tag("InsectCollectionResponseMapping")
              AppLog.warn("Invalid uuid from collection response $id")
            }.getOrNull()
            if (uuid == null) {
              null
            } else {
              // Downloaded groups get row id 0 and are marked unsynced. A missing createdAt
              // becomes 0.
              Group.GroupItem(
                id = 0L,
                localId = uuid,
                name = response.title,
                createdAt = response.createdAt ?: 0L,
                items = response.records.mapNotNull { record ->
                  CollectionMappers.toCollectionRecord(record)
                },
                isSynced = false,
                isDeleted = false
              )
            }
          }
        }
        // groups stays null, not empty, when the response or its list is null. The timestamp is
        // wrapped only when present.
        Pair(groups, pair?.second?.let { CollectionsUpdateTs(it) })
      }
  }
}
