/*
 * Holds a lazy-list item lambda that draws FillIconFooter with 45dp top padding, usable wherever
 * `LazyItemScope` content is expected.
 */
package app.insect2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ItemSpacerLambdas {

    val itemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        FillIconFooter(
            Modifier.padding(top = 45.dp)
        )
    }

}
