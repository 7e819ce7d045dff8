/*
 * Builds the horizontal anchors for a swipe: a resting anchor at zero plus one dismissed anchor
 * for each allowed direction, placed one swipe distance away.
 */
package compose.content

import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import y0.C0_2
import y0.D0_2

internal class DismissAnchorsConfigurer(
    private val dismissDirections: Set<C0_2>,
    private val swipeDistance: Float
) : (DraggableAnchorsConfig<D0_2>) -> Unit {
    override fun invoke(anchors: DraggableAnchorsConfig<D0_2>) {
        val anchorsExpr = anchors
        val swipeDistanceCapture = swipeDistance

        with(anchorsExpr) {
            // EndToStart gives the negative side: with swipeDistance 1080 this anchor sits at
            // -1080.
            if (C0_2.EndToStart in dismissDirections) {
                D0_2.DismissedToStart at -swipeDistanceCapture
            }
            // Default is added whatever the directions, so an empty set leaves only the anchor at
            // 0.
            D0_2.Default at 0f
            if (C0_2.StartToEnd in dismissDirections) {
                D0_2.DismissedToEnd at swipeDistanceCapture
            }
        }
    }
}
