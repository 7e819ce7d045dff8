/*
 * Turns a callback into a function whose behaviour depends on kind: kind 0 sends an explore-more
 * click action for a content value, and any other kind forwards non-default banners and returns
 * true.
 */
package app.ui.content

import ralvarix.RalvaRixAction
import insight.InsightContent
import lanbenex.Banner

class ActionCallbackAdapter(
    val callback: (Any?) -> Unit,
    val kind: Int,
) : (Any?) -> Any {

    /**
     * A value of the wrong type for the kind throws ClassCastException at the cast.
     */
    override fun invoke(value: Any?): Any =
        when (kind) {

            0 -> {
                (value as InsightContent)
                    .let(RalvaRixAction::ExploreMoreContentClicked)
                    .let(callback)
            }

            else -> {
                (value as Banner)
                    .takeIf { it != Banner.Default }
                    ?.let(callback)
                    .let { true }
            }
        }
}
