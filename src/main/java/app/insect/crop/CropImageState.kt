/*
 * Holds the crop screen state; startCrop is raised by a crop tap and cleared when the crop region
 * arrives.
 */
package app.insect.crop

import androidx.compose.ui.geometry.Size
import app.mvi.UiState
import java.io.File

data class CropImageState(
    val imageFile: File?,
    val imageSize: Size,
    val minImageCropSize: Float,
    val startCrop: Boolean,
) : UiState
