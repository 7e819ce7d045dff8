/*
 * Holds a composable lambda for an AnimatedVisibility scope that shows the grey drag-handle
 * drawable, with no content description.
 */
package app.collections.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import insect.identifier.R

object AnimatedFadeComposables {
    val fadeContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(painter = painterResource(id = R.drawable.ic_drag_handle_grey), contentDescription = null)
    }
}
