/*
 * Fills the collapsing toolbar slot with an empty spacer sized by the collapsing state's toolbar
 * modifier.
 */
package app.profile.ui

import app.layout.CollapsingState
import app.layout.toolbarModifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable

@Composable
internal fun CollapsingState.CollapsingToolbarContent() {
    Spacer(
        modifier = toolbarModifier(),
    )
}
