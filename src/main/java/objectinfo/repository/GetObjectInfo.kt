package objectinfo.repository

import android.icu.util.Calendar
import objectinfo.Member

internal suspend fun getObjectInfo(
    repository: ObjectInfoRepositoryImpl,
    objectName: String,
    includeExpired: Boolean,
): Result<Member.ObjectInfo> {
    // includeExpired skips the cache entirely; a fresh remote copy is stored and returned.
    if (includeExpired) {
        return repository.remote.getObjectInfo(objectName)
            .mapCatching { repository.dao.insert(it, Calendar.getInstance().timeInMillis) }
    }

    val cachedObjectInfo = repository.dao.getObjectInfo(objectName, repository.calendar.timeInMillis)

    // An entry lacking details is incomplete; its short fields seed the remote detail request.
    return if (cachedObjectInfo?.details != null) {
        Result.success(cachedObjectInfo)
    } else {
        (if (cachedObjectInfo != null) {
            repository.remote.getObjectInfoForShort(
                Member.ItemInfo(
                    id = cachedObjectInfo.id,
                    serverId = cachedObjectInfo.serverId,
                    name = cachedObjectInfo.name,
                    title = cachedObjectInfo.title,
                    description = cachedObjectInfo.description,
                    images = cachedObjectInfo.images,
                    tags = cachedObjectInfo.tags,
                    imageUrl = cachedObjectInfo.imageUrl,
                    timestamp = cachedObjectInfo.timestamp,
                    category = cachedObjectInfo.category,
                ),
            )
        } else {
            repository.remote.getObjectInfo(objectName)
        }).mapCatching {
            // mapCatching turns insert failures into a failed Result instead of throwing.
            repository.dao.insert(it, Calendar.getInstance().timeInMillis)
        }
    }
}
