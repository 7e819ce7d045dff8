package app.recognition.model

import java.util.Objects

/**
 * A compressed image.
 *
 * @property name The name of the compressed image.
 * @property data The data of the compressed image.
 * @property mediaType The media type of the compressed image.
 */
data class CompressedImage(
    val name: String,
    val data: ByteArray,
    val mediaType: String
) {
    /**
     * A generated equals would compare the arrays by reference, so data is compared by content and
     * hashCode matches.
     */
    override fun equals(other: Any?): Boolean =
        other is CompressedImage && name == other.name && data.contentEquals(other.data) && other.mediaType == mediaType

    override fun hashCode(): Int = Objects.hash(name, data.contentHashCode(), mediaType)
}
