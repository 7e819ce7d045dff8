/*
 * Pairs a decoded Bitmap with a transformation Matrix as one immutable value.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.Matrix

data class DecodedCropRegion(
    val bitmap: Bitmap,
    val matrix: Matrix
)
