package app.recognition.image

import app.image2.CompressionParams

/** The MIME type of an image compressed with these params. */
val CompressionParams.mediaType: String
    get() = when (this) {
        CompressionParams.JPEG -> "image/jpeg"
        CompressionParams.WEBP -> "image/webp"
    }
