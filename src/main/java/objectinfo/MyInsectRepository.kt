package objectinfo

/**
 * Full object info for the species screen: from the local cache while fresh, else from the
 * backend (and then cached).
 */
interface MyInsectRepository {
    /** [includeExpired] skips the cache and stores a fresh remote copy. */
    suspend fun getObjectInfo(serverObjectId: String, includeExpired: Boolean): Result<Member.ObjectInfo>

    /** Short info of related objects, in the order of [serverObjectIds]. */
    suspend fun getRelatedObjectInfo(serverObjectIds: List<String>): Result<List<Member.ItemInfo>>
}
