/*
 * Reports an image file's displayed width and height, with EXIF orientation taken into account.
 * The stored size comes from the EXIF ImageWidth and ImageLength tags, or from a header-only
 * BitmapFactory decode when either tag is missing. A transform is then built from the orientation
 * tag and the image rectangle is mapped through it, so rotated orientations swap the two sides. A
 * file whose EXIF cannot be read gives Size(0, 0).
 */
package app.imaging

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import app.image2.ImageSource
import androidx.exifinterface.media.ExifInterface

class ExifImageSizeReader : ImageSizeReader {
    override fun getImageSize(path: String): Size {
        val filepathImage = ImageSource.Filepath(path)
        // Any exception while opening the EXIF data ends the call with Size(0, 0), and the bounds
        // fallback below is not tried.
        val exif = kotlin.runCatching {
            ExifInterface(path)
        }.getOrNull()
            ?: return Size(0, 0)

        var imageSize = Size(
            exif.getAttributeInt("ImageWidth", 0),
            exif.getAttributeInt("ImageLength", 0)
        )

        // A zero in either tag counts as missing, so both sides are replaced with the decoded
        // header bounds.
        if (imageSize.width == 0 || imageSize.height == 0) {
            imageSize = getImageBounds(filepathImage)
        }

        // An orientation of 0, or any value outside 2..8, leaves the matrix as identity, so the
        // stored size is returned unchanged.
        val orientation = exif.getAttributeInt("Orientation", 0)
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

        // Only the width and height of the mapped bounds are returned, so the translations above
        // only move the rectangle back to the origin. For example, a 4000x3000 image with
        // orientation 6 becomes a 3000-wide, 4000-tall rect and yields Size(3000, 4000).
        val nonOrientedRect =
            Rect(0, 0, imageSize.width, imageSize.height)
        val rectF = RectF(nonOrientedRect)
        matrix.mapRect(rectF)
        val orientedRect = Rect().also { rectF.roundOut(it) }
        return Size(orientedRect.width(), orientedRect.height())
    }

    override fun getImageBounds(decodeSource: ImageSource.Filepath): Size {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(decodeSource.filepath, options)
        return Size(options.outWidth, options.outHeight)
    }
}
