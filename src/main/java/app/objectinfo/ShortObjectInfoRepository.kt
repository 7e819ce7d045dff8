package app.objectinfo

import objectinfo.Member

/**
 * Short object info (names, image, tags), cached locally and fetched from the server when missing.
 */
interface ShortObjectInfoRepository {

    /** Cache-only lookup; null when nothing is cached for the id. */
    suspend fun getCachedShortObjectInfo(serverObjectId: String, includeExpired: Boolean): Member.ItemInfo?

    /** Fetches and caches the ids not cached yet; results follow the order of [serverObjectIds]. */
    suspend fun getShortObjectInfo(serverObjectIds: List<String>): Result<List<Member.ItemInfo>>

    /** Caches the short info of recognition results, all under one load time. */
    suspend fun saveItems(items: List<Member.ItemInfo>)
}
