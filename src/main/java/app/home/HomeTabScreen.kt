package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.collections.objectinfo.ObjectInfoArgs
import app.collections.objectinfo.ObjectInfoArgsParser
import app.home.content.HomeTabScreenContent
import app.navargs.CaptureInsectArgs
import app.navargs.CaptureInsectArgsDescriptor
import app.navigation.NavRoute
import app.purchase.CollectionSource
import app.purchase.IdentificationSource
import app.purchase.SearchSource
import app.purchase.SubsSource
import app.state.ListController
import app.subs.SubsDestination
import effect.CollectEventsUiEffect
import app.ui.util.getActivity
import app.ui.util.resolveText
import app.ui.util2.openInBrowser
import app.ui.util2.shareText
import syrino.RalvaRixArgs
import syrino.RalvaRixDestination
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import search.navigation.SearchArgs
import search.navigation.SearchDestination
import ui.animation.ScrollSpec
import ui.list.rememberListState
import ui.scroll.smoothScrollBy

public object HomeTabScreen {

    @Composable
    public fun Screen(
        navController: ListController,
    ) {
        // The ViewModel is tied to the current owner, so recomposition reuses the same instance.
        val homeTabViewModel = koinViewModel<HomeTabViewModel>()

        // collectAsState recomposes this screen whenever the state flow emits a new value.
        val state = homeTabViewModel.premiumState.state.collectAsState()
        val screenState = rememberListState()

        HomeTabScreenContent(
            state = state.value,
            screenState = screenState,
            popupState = remember { false },
            onAction = homeTabViewModel::onAction,
        )

        // The context is read during composition and captured by the effect callback below for
        // opening links and sharing.
        val context = LocalContext.current

        // Effects come on their own flow, apart from state, and each one is handled once in this
        // callback. scope is used for work that must outlive the call, such as the scroll.
        CollectEventsUiEffect(
            effectFlow = homeTabViewModel.premiumState.effects,
        ) { scope, effect ->
            when (effect) {
                ScreenAction.OpenDebugMenu -> {
                    navController.navigate(NavRoute.DebugMenu.route)
                }

                is ScreenAction.OpenExploreRalvaRixContent -> {
                    val args = RalvaRixArgs(effect.contentId)
                    navController.navigate(RalvaRixDestination.createRoute(args))
                }

                is ScreenAction.OpenIdentification -> {
                    val args = CaptureInsectArgs(IdentificationSource.MAIN)
                    navController.navigate(CaptureInsectArgsDescriptor.createRoute(args))
                }

                is ScreenAction.OpenObjectInfo -> {
                    // The entry source records that the object info screen was opened from the
                    // main popular list.
                    val args = ObjectInfoArgs(
                        serverObjectId = effect.serverObjectId,
                        entrySource = CollectionSource.MAIN_POPULAR,
                    )
                    navController.navigate(ObjectInfoArgsParser.createRoute(args))
                }

                is ScreenAction.OpenUrl -> {
                    // The link is resolved to text with the context first, then opened through the
                    // hosting activity.
                    context.getActivity().openInBrowser(
                        url = effect.link.resolveText(context).toString(),
                    )
                }

                is ScreenAction.OpenSearch -> {
                    val args = SearchArgs(SearchSource.MAIN)
                    navController.navigate(SearchDestination.createRoute(args))
                }

                is ScreenAction.OpenSubs -> {
                    navController.navigate(SubsDestination.createRoute(SubsSource.MAIN))
                }

                ScreenAction.ResetTab -> {
                    // Scroll the list back by its current offset
                    scope.launch {
                        // The offset is negated, so an offset of 240 scrolls by -240. The scroll
                        // runs inside the effect's scope.
                        screenState.smoothScrollBy(-screenState.scrollPosition.scrollOffset(), ScrollSpec())
                    }
                }

                is ScreenAction.ShareContent -> {
                    context.getActivity().shareText(
                        text = effect.content.resolveText(context),
                        contentTitle = effect.title.resolveText(context),
                    )
                }
            }
        }
    }
}
