/*
 * Navigation callback that renders ComposableScreen with the held ListController as state and the
 * GalleryArgs argument.
 */
package nav.compose

import androidx.compose.runtime.Composer
import app.navigation2.ComposableScreen
import app.navigation2.NavBackStackScope
import app.state.ListController
import app.state.NavRoute
import gallery.args.GalleryArgs

class ScreenDestination(val listController: ListController)
    : Function5<NavBackStackScope, NavRoute, GalleryArgs, Composer, Int, Unit> {
    override fun invoke(
        p1: NavBackStackScope,
        p2: NavRoute,
        p3: GalleryArgs,
        p4: Composer,
        p5: Int,
    ) {
        // The changed flags evaluate as ((p5 shr 3) and 0x70) or 0x1c0, so p5 = 0x80 gives 0x1d0.
        ComposableScreen.Render(
            state = listController,
            args = p3,
            composer = p4,
            changed = p5 shr 3 and 0x70 or 0x1c0,
        )
    }
}
