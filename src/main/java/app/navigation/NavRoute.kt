package app.navigation

/**
 * Routes are grouped by nested sealed classes. Every leaf route is a stateless singleton.
 */
sealed class NavRoute {

    sealed class MainGroup : NavRoute() {

        data object Home : MainGroup()

        data object TalnoNor : MainGroup()
    }

    sealed class ExploreGroup : NavRoute() {

        data object Explore : ExploreGroup()
    }
}
