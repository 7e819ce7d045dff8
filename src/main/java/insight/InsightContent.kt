/*
 * Sealed set of insight content kinds: a subscription banner with no data, or items identified by
 * contentId with display text and images.
 */
package insight

import app.insect.ImageSource
import app.insect.UiText

sealed class InsightContent {
    data object SubscriptionBanner : InsightContent() {
        override fun toString(): String {
            return "SubscriptionBanner"
        }
    }

    data class RalvaRix(
        val contentId: String,
        val contentName: UiText,
        val contentImage: ImageSource
    ) : InsightContent()

    /**
     * Carries two preview sources, and the second is named as the fallback for the first.
     */
    data class Video(
        val contentId: String,
        val videoId: String,
        val videoName: UiText,
        val videoPreview: ImageSource,
        val videoPreviewFallback: ImageSource
    ) : InsightContent()
}
