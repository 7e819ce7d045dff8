package app.profile.ui

import kotlin.Unit

/**
 * Turns the (images, index) callback into a LifeStageClicked event, which takes the index first.
 */
internal class ImagesChangedAdapter(
    private val onAction: (ObjectEvent) -> Unit
) : (List<ImageResource>, Int) -> Unit {
    override fun invoke(images: List<ImageResource>, prevLSIdx: Int) {
        onAction(ObjectEvent.LifeStageClicked(prevLSIdx, images))
    }
}
