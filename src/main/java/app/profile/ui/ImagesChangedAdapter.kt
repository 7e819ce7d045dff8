package app.profile.ui

import app.insect.ImageSource
import features.objectinfo.ui.ObjectEvent
import kotlin.Unit

/**
 * Turns the (images, index) callback into a LifeStageClicked event.
 */
internal class ImagesChangedAdapter(
    private val onAction: (ObjectEvent) -> Unit
) : (List<ImageSource>, Int) -> Unit {
    override fun invoke(images: List<ImageSource>, prevLSIdx: Int) {
        onAction(ObjectEvent.LifeStageClicked(images, prevLSIdx))
    }
}
