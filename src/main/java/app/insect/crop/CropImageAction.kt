/*
 * Lists the inputs the crop screen sends to its view model: back, close, retake and crop taps, the
 * measured crop region, and a subscription purchase result.
 */
package app.insect.crop

import androidx.compose.ui.geometry.Rect
import app.purchase.BuySubscriptionResult

sealed interface CropImageAction {
    data object SystemBackClicked : CropImageAction

    data object CloseBtnClicked : CropImageAction

    data object CropImageBtnClicked : CropImageAction

    data object RetakeImageBtnClicked : CropImageAction

    /**
     * The rectangle is in float pixels and is rounded to integer pixels before the image is saved.
     */
    data class CropImageRegionReceived(val cropRect: Rect) : CropImageAction

    data class BuySubscriptionResultReceived(val result: BuySubscriptionResult) :
        CropImageAction
}
