package app.recognition.image

import app.recognition.model.CompressedImage
import app.recognition.model.RecognitionInput

/**
 * The image side of recognition: warming up the connections, uploading the image in fragments or
 * whole, and timing the network.
 */
interface ImageRepository {
    /** Downloads the sample image, to open the CDN connection ahead of use. */
    suspend fun sendFeedback()

    /** Opens up to [pages] recognition connections ahead of use; [refresh] sends a small body on each. */
    suspend fun sendRequest(pages: Int, refresh: Boolean)

    /** Uploads [image] split into [numberOfParts] fragments; results keyed by zero-based fragment index. */
    suspend fun uploadInParts(
        input: RecognitionInput,
        image: CompressedImage,
        numberOfParts: Int,
    ): Map<Int, Result<Any?>>

    /** Uploads the whole [image] of [input]. */
    suspend fun recognizeImage(input: RecognitionInput, image: CompressedImage): Result<Any?>

    /** Time of one round trip in milliseconds, or -1 when it failed. */
    suspend fun measureLatency(): Long

    suspend fun fetchImage(url: String): Result<Any?>
}
