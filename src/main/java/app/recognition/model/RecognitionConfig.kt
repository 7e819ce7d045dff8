package app.recognition.model

/**
 * The recognizer config of one run: how many fragments the image is uploaded in, its compression,
 * and the image settings.
 */
data class RecognitionConfig(
    val imageUploadCount: Int,
    val imageCompression: ImageCompression,
    val imageInfo: ImageInfo,
) {
    enum class ImageCompression {
        JPEG,
        WEBP,
    }

    sealed class ImageInfo {
        /** The config named no image size. */
        data object Absent : ImageInfo()

        data class Config(
            val maxImageSize: Int,
            val uploadBigImageToDWH: Boolean,
            val addAppIdToUpload: Boolean,
        ) : ImageInfo()
    }
}
