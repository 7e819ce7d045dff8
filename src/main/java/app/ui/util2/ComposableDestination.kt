package app.ui.util2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavBackStackEntry
import navigation.route.NavArgs
import navigation.route.NavRoute

/**
 * Content of a navigation destination: parses the back stack entry's arguments with [argParser]
 * and passes them on to [content].
 */
class ComposableDestination(
    private val content: ComposableLambda,
    val argParser: NavRoute<Any?>
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Throws IllegalArgumentException if the entry carries no arguments bundle.
        val args: NavArgs = argParser.fromBundle(requireNotNull(entry.arguments))
        // Keeps only bits 1 to 6 of the change mask, e.g. 0xFF and 0x7e gives 0x7e.
        content(scope, entry, args, composer, changed and 0x7e)
    }

}
