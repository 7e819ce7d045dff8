package insight.mapper

import app.insect.ImageSource
import app.insect.UiText
import app.mapping.ExploreContent
import insight.InsightContent

/**
 * Maps stored explore content to the items of the explore feed.
 */
object ExploreContentMapper {
    fun toInsightContent(content: ExploreContent): InsightContent = when (val data = content.data) {
        is ExploreContent.ExploreData.RalvaRix -> InsightContent.RalvaRix(
            contentId = content.contentId,
            contentName = if (data.title.isNullOrEmpty()) UiText.Empty else UiText.TextString(data.title),
            contentImage = if (data.image.isNullOrEmpty()) ImageSource.NoImage else ImageSource.ComplexRemote(data.image),
        )

        // The preview is the video's high-resolution thumbnail, with the smaller one as fallback.
        is ExploreContent.ExploreData.Video -> InsightContent.Video(
            contentId = content.contentId,
            videoId = data.videoId,
            videoName = if (data.title.isNullOrEmpty()) UiText.Empty else UiText.TextString(data.title),
            videoPreview = ImageSource.Factory.fromYoutubeVideo(data.videoId, isHighRes = true),
            videoPreviewFallback = ImageSource.Factory.fromYoutubeVideo(data.videoId, isHighRes = false),
        )
    }
}
