package app.objectinfo.cache

import app.objectinfo.domain.ObjectInfo

/**
 * Local store of article content, one entry per content id (ObjectInfoContentStore keeps each as a
 * JSON file).
 */
interface ContentStore {
    fun clearAll()

    fun deleteContent(id: String)

    /** Saves under [contentId], or under a new id when null; returns the id used. */
    suspend fun saveContent(contentId: String?, content: ObjectInfo): String

    /** Null when nothing is stored under [id]. */
    suspend fun loadContent(id: String): ObjectInfo?
}
