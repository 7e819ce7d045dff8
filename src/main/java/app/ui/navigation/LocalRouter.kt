package app.ui.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController

/** The NavController of the destination being composed, carried along by a click. */
class Router(val navController: NavController)

/** The Router of the destination being composed; a destination provides it. */
val LocalRouter = staticCompositionLocalOf<Router> { error("No Router provided") }
