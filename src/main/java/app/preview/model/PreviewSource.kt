package app.preview.model

import app.collections.model.Group
import app.insect.ImageSource
import java.util.UUID

/**
 * A collection as the collections lists show it: its local id, up to five preview images and the
 * number of items in it.
 */
sealed class PreviewSource {
    abstract val id: UUID
    abstract val preview: List<ImageSource>
    abstract val count: Int

    /** The built-in "saved" collection. */
    data class SavedPreviews(
        override val id: UUID = Group.SAVED_COLLECTION_LOCAL_ID,
        override val preview: List<ImageSource> = emptyList(),
        override val count: Int = 0,
    ) : PreviewSource()

    /** A collection the user created and named. */
    data class UserPreviews(
        override val id: UUID,
        override val preview: List<ImageSource>,
        override val count: Int,
        val name: String,
    ) : PreviewSource()
}
