/*
 * Reads one ItemInfo from the DAO by name, passing includeExpired through and returning null
 * whenever the DAO does.
 */
package objectinfo.repository

import objectinfo.Member

internal suspend fun getCachedShortObjectInfo(
    repository: ObjectInfoRepositoryImpl,
    objectName: String,
    includeExpired: Boolean,
): Member.ItemInfo? =
    repository.dao.getContentById(objectName, includeExpired)
