package app.explore.ui

import analytics.subscription.DynamicSubscriptionEvent
import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.util.rememberAtStart
import effect.CollectEventsUiEffect
import explore2.ExploreTabAction
import explore2.ExploreTabEvent
import explore2.ExploreTabViewModel
import insect.identifier.features.video.ui.VideoActivity
import org.koin.androidx.compose.koinViewModel
import syrino.RalvaRixArgs
import syrino.RalvaRixDestination

/**
 * The Explore page of the My insects tab: the feed of articles and videos, with a subscription
 * banner every fourth entry for users without premium.
 */
object ExploreTabScreen {

    @Composable
    fun Screen(navController: NavController, onContentScrolledToTop: (Boolean) -> Unit) {
        val viewModel = koinViewModel<ExploreTabViewModel>()
        val state by viewModel.state.state.collectAsState()

        // Starts where the page was left, so the feed keeps its place when the pager swaps pages.
        val listState = rememberLazyListState(
            state.initialFirstVisibleItemIndex,
            state.initialFirstVisibleItemScrollOffset
        )
        val isOnTop by listState.rememberAtStart()

        ItemList(
            modifier = Modifier.fillMaxSize(),
            listState = listState,
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 64.dp),
            items = state.contentItems,
            onItemClick = { viewModel.dispatch(ExploreTabAction.OpenContent(it)) },
        )

        // The scroll position is kept when the page leaves the composition, so the feed comes back
        // where it was.
        DisposableEffect(listState) {
            onDispose {
                viewModel.dispatch(
                    ExploreTabAction.UpdateScroll(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
                )
            }
        }

        LaunchedEffect(isOnTop) {
            onContentScrolledToTop(isOnTop)
        }

        val context = LocalContext.current
        CollectEventsUiEffect(viewModel.state.getEvents()) { event ->
            when (event) {
                is ExploreTabEvent.OpenSubs ->
                    navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(event.source))

                is ExploreTabEvent.OpenRalvaRix ->
                    navController.navigate(RalvaRixDestination.destination.buildRoute(RalvaRixArgs(event.contentId)))

                is ExploreTabEvent.OpenVideo -> {
                    val intent = Intent(context, VideoActivity::class.java)
                    intent.putExtra("videoId", event.videoId)
                    context.startActivity(intent)
                }
            }
        }
    }
}
