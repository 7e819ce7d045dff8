/*
 * Turns an incoming argument into an effect picked by the constructor's mode. Modes 0 and 1 send a
 * search error or banner action to the stored callback, and any other mode fades a graphics layer.
 */
package app.insect2

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import lanbenex.BannerAction
import search.ui.SearchActionUi

class ActionMapper(
    private val value: Any,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (mode) {
            0 -> {
                val e = arg as Throwable
                (value as (Any) -> Unit).invoke(SearchActionUi.SearchResultsErrorReceived(e))
            }

            // The argument is ignored here, so any call dismisses the banner.
            1 -> {
                (value as (Any) -> Unit).invoke(BannerAction.Dismiss)
            }

            else -> {
                val layer = arg as GraphicsLayerScope
                layer.alpha = ((value as Animatable<*, *>).value as Number).toFloat()
            }
        }
    }
}
