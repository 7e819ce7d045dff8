/*
 * Shows the home tab's settings panel and turns one-off actions from the view model into
 * navigation, browser, share and scroll effects. The view model provides two things: the observed
 * premium state that feeds SettingsPanel, and an event stream that CollectEventsUiEffect consumes.
 * Panel input goes back through onAction, so control runs from the panel to the view model, then
 * to an emitted event, then to the handler below. A single remembered scroll state is shared by
 * the panel and the ResetTab handler, so resetting moves the same content the user scrolled.
 */
package app.home

import analytics.subscription.DynamicSubscriptionEvent
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.collections.objectinfo.ObjectInfoArgs
import app.collections.objectinfo.ObjectInfoArgsParser
import app.home.sections.SettingsPanel
import app.navargs.CaptureInsectArgs
import app.navargs.CaptureInsectArgsDescriptor
import app.purchase.CollectionSource
import app.purchase.IdentificationSource
import app.purchase.SearchSource
import app.purchase.SubsSource
import effect.CollectEventsUiEffect
import app.ui.util.findActivity
import app.ui.util.resolveText
import app.ui.util2.openInBrowser
import app.ui.util2.shareText
import syrino.RalvaRixArgs
import syrino.RalvaRixDestination
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import search.navigation.SearchArgs
import search.navigation.SearchDestination

public object HomeTabScreen {

    @Composable
    public fun Screen(
        navController: NavController,
    ) {
        // Resolved through Koin, so recompositions get the same view model instance rather than a
        // new one.
        val homeTabViewModel = koinViewModel<HomeTabViewModel>()

        val state = homeTabViewModel.premiumState.state.collectAsState()
        // Remembered across recompositions and handed to the panel, so ResetTab can read and
        // animate the panel's real offset.
        val screenState = rememberScrollState()

        SettingsPanel(
            state = state.value,
            scrollState = screenState,
            isPremium = remember { false },
            onAction = homeTabViewModel::onAction,
        )

        val context = LocalContext.current

        CollectEventsUiEffect(
            homeTabViewModel.premiumState.getEvents(),
        ) { effect ->
            val scope = this
            when (effect) {
                ScreenAction.OpenDebugMenu -> {
                    // The debug menu is reached by the fixed route constant declared at the end of
                    // this object, not through an args builder.
                    navController.navigate(DEBUG_MENU_ROUTE)
                }

                is ScreenAction.OpenExploreRalvaRixContent -> {
                    // Only the content id from the event is carried into the route.
                    val args = RalvaRixArgs(effect.contentId)
                    navController.navigate(RalvaRixDestination.destination.buildRoute(args))
                }

                is ScreenAction.OpenIdentification -> {
                    // Identification always starts from the MAIN source, with nothing passed as
                    // the second argument.
                    val args = CaptureInsectArgs(IdentificationSource.MAIN, null)
                    navController.navigate(CaptureInsectArgsDescriptor.buildRoute(args))
                }

                is ScreenAction.OpenObjectInfo -> {
                    // Only the server id is known here, so no local collection item or target
                    // collection is given.
                    val args = ObjectInfoArgs(
                        serverObjectId = effect.serverObjectId,
                        itemInCollectionLocalId = null,
                        collectionLocalIdToAdd = null,
                        source = CollectionSource.MAIN_POPULAR,
                    )
                    navController.navigate(ObjectInfoArgsParser.route.buildRoute(args))
                }

                is ScreenAction.OpenPlantumUrl -> {
                    // The link is a resolvable text, so it is resolved against the current context
                    // before its string form goes to the browser.
                    context.findActivity().openInBrowser(
                        url = effect.link.resolveText(context).toString(),
                    )
                }

                is ScreenAction.OpenSearch -> {
                    val args = SearchArgs(SearchSource.MAIN, null)
                    navController.navigate(SearchDestination.destination.buildRoute(args))
                }

                is ScreenAction.OpenSubs -> {
                    // The subscription route is built by serializing the subscription event with
                    // the MAIN source, unlike the other branches, which use destination builders.
                    navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(SubsSource.MAIN))
                }

                ScreenAction.ResetTab -> {
                    // Scroll the list back by its current offset
                    scope.launch {
                        // For example, with the panel scrolled to 840 px, this animates by -840
                        // and lands at offset 0; if the panel is already at 0, nothing moves.
                        screenState.animateScrollBy(-screenState.value.toFloat())
                    }
                }

                is ScreenAction.ShareContent -> {
                    // The body and the dialog title are both resolved against the context before
                    // the share sheet opens.
                    context.findActivity().shareText(
                        textToShare = effect.content.resolveText(context),
                        dialogTitle = effect.title.resolveText(context),
                    )
                }
            }
        }
    }

    /** Route of the debug menu screen. */
    const val DEBUG_MENU_ROUTE = "DebugMenu"
}
