/*
 * Returns short info for the requested names in request order, filling cache gaps from the remote
 * in one batch. Cached rows are keyed by serverObjectId, and missing ids are fetched and inserted
 * before the cache is reloaded. A remote failure is returned at once without inserting anything.
 */
package objectinfo.repository

import android.icu.util.Calendar
import objectinfo.Member

internal suspend fun getShortObjectInfo(
    repository: ObjectInfoRepositoryImpl,
    objectNames: List<String>,
): Result<List<Member.ItemInfo>> {
    var cachedObjectInfo = repository.dao.loadContentByIds(objectNames).associateBy { it.serverObjectId }

    if (cachedObjectInfo.size != objectNames.size) {
        val missingNames = objectNames.toSet().subtract(cachedObjectInfo.keys).toList()

        val fetched = repository.remote.getShortObjectInfo(missingNames)
            .onFailure { return Result.failure(it) }
            .getOrThrow()
        // One timestamp for the whole batch
        val calendar = Calendar.getInstance()
        fetched.forEach { repository.dao.insertContent(it, calendar.timeInMillis) }

        cachedObjectInfo = repository.dao.loadContentByIds(objectNames).associateBy { it.serverObjectId }
    }

    val items = objectNames.mapNotNull { serverId -> cachedObjectInfo[serverId] }

    return Result.success(items)
}
