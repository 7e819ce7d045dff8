/*
 * Holds stable composable lambdas that can be passed as slot content. painterLambda draws a padded
 * PainterImage. buttonLambda has a RowScope receiver and draws ButtonLabel. Each public lambda
 * forwards to a private one.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

object ButtonComposables {

    val painterLambda: @Composable (Painter) -> Unit = { painter ->
        painterImage(painter)
    }

    private val painterImage: @Composable (Painter) -> Unit = { painter ->
        PainterImage(painter)
    }

    /**
     * buttonLabel is a RowScope extension lambda, so this receiver is passed to it explicitly.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        buttonLabel(this)
    }

    private val buttonLabel: @Composable RowScope.() -> Unit = {
        ButtonLabel()
    }
}
