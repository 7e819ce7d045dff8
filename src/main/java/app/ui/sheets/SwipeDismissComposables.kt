/*
 * Exposes stable composable lambdas for a swipe-to-dismiss row. swipeBackgroundLambda has a
 * RowScope receiver and draws the full SwipeDismissContent card. swipeLabelLambda draws only the
 * SwipeDismissLabel. Each public lambda forwards to a private one.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object SwipeDismissComposables {

    val swipeBackgroundLambda: @Composable RowScope.() -> Unit = {
        swipeBackground(this)
    }

    private val swipeBackground: @Composable RowScope.() -> Unit = {
        SwipeDismissContent()
    }

    val swipeLabelLambda: @Composable () -> Unit = {
        swipeLabel()
    }

    private val swipeLabel: @Composable () -> Unit = {
        SwipeDismissLabel()
    }

}

/** What a swiped row uncovers: a red rounded card with the delete label at its end. */
@Composable
fun SwipeDismissContent() {
    // fillMaxSize covers the whole area the swipe uncovers, with a background drawn at 24 dp
    // rounded corners. The label is the only child.
    androidx.compose.foundation.layout.Box(
        androidx.compose.ui.Modifier
            .fillMaxSize()
            .background(Color(0xFFE5484D), RoundedCornerShape(24.dp))
    ) {
        SwipeDismissLabel()
    }
}
