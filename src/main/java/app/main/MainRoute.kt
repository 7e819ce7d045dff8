package app.main

/**
 * Route of the main screen in the root navigation graph.
 */
object MainRoute {
    const val route = "Main"
}
