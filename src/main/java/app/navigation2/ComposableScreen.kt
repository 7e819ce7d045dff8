/*
 * Composable entry that shows GalleryScreen with the images and position from the gallery
 * arguments, and pops the navigation back stack when the screen's back action runs.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.ui.lambdas.GalleryScreen
import gallery.args.GalleryArgs

object ComposableScreen {
    @Composable
    fun Render(navController: NavController, args: GalleryArgs) {
        // Back action, kept across recompositions for the same controller
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        GalleryScreen(
            args.images,
            args.position,
            onBack,
        )
    }
}
