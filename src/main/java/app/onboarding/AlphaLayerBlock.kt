/*
 * Sets a graphics layer's alpha from the Animatable's current value each time this layer block
 * runs.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLayerBlock(
    private val alpha: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(drawScope: GraphicsLayerScope) {
        drawScope.alpha = alpha.value
    }
}
