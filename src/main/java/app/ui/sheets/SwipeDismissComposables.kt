package app.ui.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * These lambdas are created once per object, so callers pass the same instance on every
 * recomposition.
 */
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
