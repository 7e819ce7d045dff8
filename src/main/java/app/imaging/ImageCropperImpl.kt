/*
 * Decodes a square part of an image file at reduced resolution, applies the EXIF orientation,
 * scales the result to a target size and compresses it to bytes. cropAndCompress calls
 * decodeCropRegion, which converts the requested crop from displayed to stored pixel coordinates,
 * picks a power-of-two sample size and decodes only that region. decodeCropRegion returns the
 * bitmap still in stored orientation, together with the orientation matrix. cropAndCompress
 * appends its scaling to that matrix, draws one transformed bitmap and compresses it.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import app.image2.CropCompressParams
import app.image2.DecodedCropRegion
import app.image2.ImageSource
import androidx.exifinterface.media.ExifInterface
import bitmaps.compressBitmap
import timber.log.Timber

/**
 * Only getImageBounds is used from the size reader, to get the file's stored, unrotated
 * dimensions.
 */
class ImageCropperImpl(
    private val imageSizeUtils: ImageSizeReader,
) : ImageCropper {
    /**
     * Compresses the whole file with no cropping, scaling or orientation handling, and returns
     * null when the file cannot be decoded.
     */
    override fun compressFile(
        filePath: String,
        compressParams: CropCompressParams,
    ): ByteArray? {
        val originalBitmap = BitmapFactory.decodeFile(filePath) ?: return null
        val compressedBitmap = originalBitmap.compressBitmap(
            compressionParams = compressParams.compressionParams,
            quality = compressParams.quality
        )
        originalBitmap.recycle()
        return compressedBitmap
    }

    override fun cropAndCompress(
        filePath: String,
        cropRegion: Rect?,
        compressParams: CropCompressParams,
    ): ByteArray? {
        val sizeParams = compressParams.resizeParams

        val startTime = System.currentTimeMillis()

        // Both sides of minSize equal the target size, so subsampling keeps the square at least
        // that large when the region allows it. A null result ends the call with null.
        val (croppedBitmap, matrix) = decodeCropRegion(
            decodeSource = ImageSource.Filepath(filePath),
            cropRegion = cropRegion,
            minSize = Size(sizeParams.size, sizeParams.size)
        ) ?: return null
        val croppedTime = System.currentTimeMillis()

        var transformedBitmap = croppedBitmap

        // Scales the square so that its width equals size; forceScale also enlarges narrower
        // bitmaps. For example, a target size of 480 and a 750-pixel bitmap give a scaleFactor of
        // 0.64. Because the bitmap is square, matching the width also sets the height.
        if (sizeParams.forceScale || croppedBitmap.width > sizeParams.size) {
            val scaleFactor = sizeParams.size / croppedBitmap.width.toFloat()
            Timber.tag("ImageCropUtils")
            Timber.d("crop: scaleFactor=$scaleFactor")
            matrix.postScale(scaleFactor, scaleFactor)
        }

        // An identity matrix means there is no orientation change and no scaling, so the decoded
        // bitmap is compressed directly instead of being copied.
        if (!matrix.isIdentity) {
            val newBitmap = Bitmap.createBitmap(
                croppedBitmap, 0, 0, croppedBitmap.width, croppedBitmap.height,
                matrix, true
            )
            croppedBitmap.recycle()
            transformedBitmap = newBitmap
        }

        val scaledTime = System.currentTimeMillis()
        Timber.tag("ImageCropUtils")
        Timber.i(
            """
            crop
            sizeParams=$sizeParams
            transformedBitmap=(${transformedBitmap.width}, ${transformedBitmap.height})
            decodingTime=${croppedTime - startTime}
            scaleTime=${scaledTime - croppedTime}
            """.trimIndent()
        )

        val compressedBitmap = transformedBitmap.compressBitmap(
            compressionParams = compressParams.compressionParams,
            quality = compressParams.quality
        )
        // Whichever bitmap was compressed is freed here; in the identity case it is the decoded
        // bitmap itself.
        transformedBitmap.recycle()

        return compressedBitmap
    }

    /**
     * cropRegion is in displayed, oriented coordinates, and null means the centred square of the
     * shorter side. Returns null when no region decoder can be created for the file.
     */
    fun decodeCropRegion(
        decodeSource: ImageSource.Filepath,
        cropRegion: Rect?,
        minSize: Size,
    ): DecodedCropRegion? {
        val filepath = decodeSource.filepath

        // A non-square crop is cut to a square of its shorter side, anchored at its top-left
        // corner, and the method runs again with it. For example, (10, 20, 310, 220) becomes (10,
        // 20, 210, 220).
        if (cropRegion != null && cropRegion.width() != cropRegion.height()) {
            val size = cropRegion.width().coerceAtMost(cropRegion.height())
            val squareCropRegion =
                Rect(cropRegion.left, cropRegion.top, cropRegion.left + size, cropRegion.top + size)
            Timber.tag("ImageCropUtils")
            Timber.d("decodeCropRegion: reduce rect size to square: cropRegion=$squareCropRegion width=${squareCropRegion.width()} height=${squareCropRegion.height()}")
            return decodeCropRegion(
                decodeSource = decodeSource,
                cropRegion = squareCropRegion,
                minSize = minSize
            )
        }

        val regionDecoder = kotlin.runCatching {
            BitmapRegionDecoder.newInstance(filepath, false)
        }.getOrNull() ?: return null

        // These are header bounds before orientation, which is the coordinate space the region
        // decoder works in.
        val imageSize = imageSizeUtils.getImageBounds(decodeSource)

        val orientation = kotlin.runCatching {
            val exif = ExifInterface(filepath)
            exif.getAttributeInt("Orientation", 0)
        }.getOrDefault(0)

        // Uses the same orientation table as ExifImageSizeReader: each case maps the stored image
        // onto the displayed one, starting at (0, 0).
        val matrix = Matrix()
        when (orientation) {
            2 -> {
                // horizontal image flip
                matrix.postScale(-1f, 1f)
                matrix.postTranslate(imageSize.width.toFloat(), 0f)
            }

            3 -> {
                // 180 image rotation
                matrix.postRotate(180f)
                matrix.postTranslate(
                    imageSize.width.toFloat(), imageSize.height.toFloat()
                )
            }

            4 -> {
                // vertical image flip
                matrix.postScale(1f, -1f)
                matrix.postTranslate(
                    0f, imageSize.height.toFloat()
                )
            }

            5 -> {
                // transposed image
                matrix.postRotate(90f)
                matrix.postScale(-1f, 1f)
            }

            6 -> {
                // image rotation by 90 degrees clockwise
                matrix.postRotate(90f)
                matrix.postTranslate(
                    imageSize.height.toFloat(), 0f
                )
            }

            7 -> {
                // transposed image along the other diagonal
                matrix.postRotate(-90f)
                matrix.postScale(-1f, 1f)
                matrix.postTranslate(
                    imageSize.height.toFloat(), imageSize.width.toFloat()
                )
            }

            8 -> {
                // image rotation by 90 degrees counterclockwise
                matrix.postRotate(270f)
                matrix.postTranslate(
                    0f, imageSize.width.toFloat()
                )
            }

            else -> {}
        }

        val nonOrientedCropRegion = if (cropRegion != null) {
            // The inverse carries the displayed crop back into stored pixels. For example,
            // orientation 6 on a stored 4000x3000 image maps (x, y) to (3000 - y, x), so the
            // displayed crop (0, 0, 1000, 1000) becomes the stored rect (0, 2000, 1000, 3000).
            val matrixInverse = Matrix()
            val isInvert = matrix.invert(matrixInverse)
            // error throws IllegalStateException, which is not caught here or in cropAndCompress.
            if (!isInvert) {
                error("matrix cannot be inverted")
            }

            val mappedRect = RectF(cropRegion)
            matrixInverse.mapRect(mappedRect)
            // roundOut rounds outward, so float error from the inverse mapping cannot trim a pixel
            // off the crop.
            val roundedRect = Rect().also(mappedRect::roundOut)

            // Keeps the square inside the stored image: negative corners move to 0, and the side
            // is shortened at the right and bottom edges. For example, in a 4000x3000 image,
            // (3500, 100, 4100, 700) becomes (3500, 100, 4000, 600).
            val left = roundedRect.left.coerceAtLeast(0)
            val top = roundedRect.top.coerceAtLeast(0)
            var size = roundedRect.width().coerceAtMost(roundedRect.height())
            if (left + size > imageSize.width) {
                size = imageSize.width - left
            }
            if (top + size > imageSize.height) {
                size = imageSize.height - top
            }
            Rect(left, top, left + size, top + size)
        } else {
            // Without a crop, the largest centred square is used; for example, a 4000x3000 image
            // gives (500, 0, 3500, 3000).
            val size = imageSize.width.coerceAtMost(imageSize.height)
            val left = (imageSize.width - size) / 2
            val top = (imageSize.height - size) / 2
            Rect(left, top, left + size, top + size)
        }

        val croppedBitmap = BitmapFactory.Options().run {
            val originalSize = Size(nonOrientedCropRegion.width(), nonOrientedCropRegion.height())

            // Doubles the sample size while one more halving would still leave both sides at least
            // minSize. For example, a 3000-pixel region with a minSize of 480 gives 1500 and 750,
            // which pass, then 375, which fails, so the sample size is 4 and the decoded square is
            // about 750 pixels.
            var sampleSize = 1
            while (originalSize.width / (sampleSize * 2) >= minSize.width
                && originalSize.height / (sampleSize * 2) >= minSize.height
            ) {
                sampleSize *= 2
            }
            inSampleSize = sampleSize

            regionDecoder.decodeRegion(nonOrientedCropRegion, this)
        }

        Timber.tag("ImageCropUtils")
        Timber.i(
            """
            decodeCropRegion:
            cropRegion=$cropRegion
            minSize=$minSize
            nonOrientedCropRegion=$nonOrientedCropRegion
            originalBitmap=(${regionDecoder.width}, ${regionDecoder.height})
            squareBitmap=(${croppedBitmap.width}, ${croppedBitmap.height})
            """.trimIndent()
        )
        // The decoder is released only after the log line, because the log reads the decoder's
        // width and height.
        regionDecoder.recycle()
        return DecodedCropRegion(croppedBitmap, matrix)
    }
}
