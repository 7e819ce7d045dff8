/*
 * Registers every composable destination of the root graph on the NavGraphBuilder it is invoked
 * with. Routes with arguments use a descriptor's routePattern and navArguments, and their lambda
 * rebuilds the typed arguments from the back-stack entry's Bundle with the same descriptor's
 * fromBundle. The screen itself is then drawn either by a destination object's Screen or by a
 * route object invoked with the composable scope, the entry and the arguments. Every screen
 * receives the same NavHostController.
 */
package navgraph

import analytics.subscription.DynamicSubscriptionEvent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.account.AccountDestination
import app.collections.navigation.InsectCollectionDestination
import app.collections.objectinfo.ObjectInfoArgsParser
import app.events.OnboardingRoute
import app.events.OnboardingScreen
import app.main.MainRoute
import app.navargs.CaptureInsectArgsDescriptor
import app.navargs.CropInsectImageArgsDescriptor
import app.navargs.IdentificationInHistoryArgsDescriptor
import app.navargs.IdentificationResultArgsDescriptor
import app.navigation2.ComposableScreen
import app.purchase.BuySubscriptionResult
import editprofile.EditProfileDestination
import features.objectinfo.ui.ObjectInfoDestination
import gallery.args.GalleryDestination
import navigation.NavGraphContentFunction
import search.navigation.SearchDestination
import search.navigation.SearchMelroNorDestination
import subscription.banner.DynamicSubscriptionDestination
import subscription.navigation.CheckoutRoute
import subscription.navigation.ManageSubscriptionRoute
import subscription.navigation.PaywallRoute
import subscription.navigation.PlanSelectionRoute
import subscription.navigation.SubscriptionResultRoute
import subscription.result.BuySubscriptionResultRoute
import talnonor.TalnoNorTabScreen
import melronor.SearchMelroNorDestination as SearchMelroNorScreen
import ralvarix.RalvaRixDestination as RalvaRixScreen
import search.ui.SearchDestination as SearchScreen
import syrino.RalvaRixDestination as RalvaRixRoute

/**
 * Builds the root navigation graph: each destination is registered under its route name.
 */
class NavGraphBuilderLambda(
    private val appState: NavHostController,
    private val id: Int
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Routes without arguments pass only the controller.
        builder.composable(OnboardingRoute.route) {
            OnboardingScreen.Screen(appState)
        }
        // Main and EditProfile share NavGraphContentFunction, and its second argument selects
        // which content it draws. It is called with the composable's scope receiver and the
        // back-stack entry.
        builder.composable(MainRoute.route) { NavGraphContentFunction(appState, 0)(this, it) }
        builder.composable(EditProfileDestination.route) { NavGraphContentFunction(appState, 1)(this, it) }
        // This plain route string is taken from TalnoNorTabScreen, but AccountDestination draws
        // the screen.
        builder.composable(TalnoNorTabScreen.ACCOUNT_SETTINGS_ROUTE) {
            AccountDestination.Screen(appState)
        }
        // requireNotNull throws if the entry carries no arguments Bundle, instead of handing
        // fromBundle a null.
        builder.composable(DynamicSubscriptionEvent.EVENT.routePattern(), DynamicSubscriptionEvent.EVENT.navArguments) { entry ->
            DynamicSubscriptionDestination.Screen(
                navController = appState,
                args = DynamicSubscriptionEvent.EVENT.fromBundle(requireNotNull(entry.arguments)),
            )
        }
        // Route objects like this one are built per composition with the controller. They are then
        // invoked with the scope, the entry and the parsed arguments.
        builder.composable(CaptureInsectArgsDescriptor.routePattern(), CaptureInsectArgsDescriptor.navArguments) { entry ->
            SubscriptionResultRoute(appState)(this, entry, CaptureInsectArgsDescriptor.fromBundle(requireNotNull(entry.arguments)))
        }
        builder.composable(CropInsectImageArgsDescriptor.routePattern(), CropInsectImageArgsDescriptor.navArguments) { entry ->
            PaywallRoute(appState)(this, entry, CropInsectImageArgsDescriptor.fromBundle(requireNotNull(entry.arguments)))
        }
        builder.composable(IdentificationResultArgsDescriptor.routePattern(), IdentificationResultArgsDescriptor.navArguments) { entry ->
            CheckoutRoute(appState)(this, entry, IdentificationResultArgsDescriptor.fromBundle(requireNotNull(entry.arguments)))
        }
        // There are no navArguments here, so the route is invoked with the scope and entry only.
        builder.composable(TalnoNorTabScreen.SNAP_HISTORY_ROUTE) { entry ->
            ManageSubscriptionRoute(appState)(this, entry)
        }
        builder.composable(IdentificationInHistoryArgsDescriptor.routePattern(), IdentificationInHistoryArgsDescriptor.navArguments) { entry ->
            PlanSelectionRoute(appState)(this, entry, IdentificationInHistoryArgsDescriptor.fromBundle(requireNotNull(entry.arguments)))
        }
        // Besides its arguments, this screen gets the BuySubscriptionResult that an earlier screen
        // may have put in this entry's savedStateHandle under that key. The value is null when
        // none was set.
        builder.composable(ObjectInfoArgsParser.route.routePattern(), ObjectInfoArgsParser.route.navArguments) { entry ->
            ObjectInfoDestination.Screen(
                appState,
                ObjectInfoArgsParser.route.fromBundle(requireNotNull(entry.arguments)),
                entry.savedStateHandle.get<BuySubscriptionResult>("BuySubscriptionResult"),
            )
        }
        // Gallery is drawn through the generic ComposableScreen.Render with its parsed arguments.
        builder.composable(GalleryDestination.GALLERY.routePattern(), GalleryDestination.GALLERY.navArguments) { entry ->
            ComposableScreen.Render(appState, GalleryDestination.GALLERY.fromBundle(requireNotNull(entry.arguments)))
        }
        builder.composable(InsectCollectionDestination.routePattern(), InsectCollectionDestination.navArguments) { entry ->
            BuySubscriptionResultRoute(appState)(this, entry, InsectCollectionDestination.fromBundle(requireNotNull(entry.arguments)))
        }
        // The route comes from search.navigation.SearchDestination, while the screen is
        // search.ui.SearchDestination, imported as SearchScreen.
        builder.composable(SearchDestination.destination.routePattern(), SearchDestination.destination.navArguments) { entry ->
            SearchScreen.Screen(appState, SearchDestination.destination.fromBundle(requireNotNull(entry.arguments)))
        }
        // This follows the same split: the route descriptor is from search.navigation, and the
        // screen is melronor's destination, aliased as SearchMelroNorScreen.
        builder.composable(SearchMelroNorDestination.destination.routePattern(), SearchMelroNorDestination.destination.navArguments) { entry ->
            SearchMelroNorScreen.Screen(appState, SearchMelroNorDestination.destination.fromBundle(requireNotNull(entry.arguments)))
        }
        // The aliases swap here: RalvaRixRoute (syrino) supplies the route and arguments, and
        // RalvaRixScreen (ralvarix) draws the screen.
        builder.composable(RalvaRixRoute.destination.routePattern(), RalvaRixRoute.destination.navArguments) { entry ->
            RalvaRixScreen.Screen(appState, RalvaRixRoute.destination.fromBundle(requireNotNull(entry.arguments)))
        }
    }
}
