/*
 * Loads ItemInfo rows for a list of names in one DAO call.
 */
package objectinfo.repository

import objectinfo.Member

internal suspend fun getCachedShortObjectInfoList(
    repository: ObjectInfoRepositoryImpl,
    objectName: List<String>,
): List<Member.ItemInfo> =
    repository.dao.loadContentByIds(objectName)
