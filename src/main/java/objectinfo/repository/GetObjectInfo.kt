/*
 * Returns full object info, using a fresh cached entry when it has content and otherwise fetching
 * remotely. With includeExpired true, the cache is skipped and the info is always fetched by name.
 * Each remote success goes through saveContent, stamped with the current time.
 */
package objectinfo.repository

import android.icu.util.Calendar
import objectinfo.Member

internal suspend fun getObjectInfo(
    repository: ObjectInfoRepositoryImpl,
    objectName: String,
    includeExpired: Boolean,
): Result<Member.ObjectInfo> {
    if (includeExpired) {
        return repository.remote.getObjectInfo(objectName)
            .mapCatching { repository.dao.saveContent(it, Calendar.getInstance().timeInMillis) }
    }

    val cachedObjectInfo = repository.dao.getFreshContent(objectName, repository.calendar.timeInMillis)

    // A fresh entry without content is refetched from a short form built from its cached fields,
    // and a missing entry is fetched by name.
    return if (cachedObjectInfo?.content != null) {
        Result.success(cachedObjectInfo)
    } else {
        (if (cachedObjectInfo != null) {
            repository.remote.getObjectInfoForShort(
                Member.ItemInfo(
                    id = cachedObjectInfo.id,
                    serverObjectId = cachedObjectInfo.serverObjectId,
                    name = cachedObjectInfo.name,
                    preferredName = cachedObjectInfo.preferredName,
                    genus = cachedObjectInfo.genus,
                    commonNames = cachedObjectInfo.commonNames,
                    tags = cachedObjectInfo.tags,
                    image = cachedObjectInfo.image,
                    loadTimeStamp = cachedObjectInfo.loadTimeStamp,
                    ref = cachedObjectInfo.ref,
                ),
            )
        } else {
            repository.remote.getObjectInfo(objectName)
        }).mapCatching {
            // Exceptions from saveContent become a failed Result.
            repository.dao.saveContent(it, Calendar.getInstance().timeInMillis)
        }
    }
}
