package objectinfo

/**
 * An insect object known by its server id, with the names the UI shows for it.
 */
sealed interface Member {
    val serverObjectId: String
    /** Scientific name. */
    val name: String?
    /** Preferred common name. */
    val preferredName: String?
    val commonNames: List<String>

    /**
     * Short object info: names, image and tags, as cached locally and returned by search and
     * recognition. [probability] is set only for recognition results.
     */
    data class ItemInfo(
        val id: Long,
        override val serverObjectId: String,
        override val name: String?,
        override val preferredName: String?,
        val genus: String?,
        override val commonNames: List<String>,
        val tags: List<String>,
        val image: String?,
        val loadTimeStamp: Long,
        val ref: String?,
        val probability: Double? = null,
    ) : Member {
        /**
         * Only the row id of the stored info, as a new collection item is saved with it (0: none
         * stored); the item's info is read back with the item.
         */
        constructor(id: Long) : this(id, "", null, null, null, emptyList(), emptyList(), null, 0L, null)
    }

    /**
     * Full object info: the short fields plus the article [content] (null while only the short
     * info is cached).
     */
    data class ObjectInfo(
        val id: Long,
        override val serverObjectId: String,
        override val name: String?,
        override val preferredName: String?,
        val genus: String?,
        override val commonNames: List<String>,
        val tags: List<String>,
        val image: String?,
        val loadTimeStamp: Long,
        val ref: String?,
        val content: app.objectinfo.domain.ObjectInfo?,
    ) : Member
}
