/*
 * Builds one result page from its own Koin scope and view model, found again by a key made from
 * the page's arguments. The view model's state picks between a profile list, an error panel with
 * retry and a loading overlay. Each tap is wrapped in an ObjectInfoUiEvent and passed to
 * viewModel.onAction. The view model's one-off navigation events come back through
 * CollectEventsUiEffect and become NavController calls or a custom tab. The page also tells its
 * caller whether its list is scrolled to the top.
 */
package app.ui.objectinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import analytics.subscription.DynamicSubscriptionEvent
import app.collection.ObjectInfoInResultArgs
import app.collections.objectinfo.ObjectInfoArgs
import app.collections.objectinfo.ObjectInfoArgsParser
import app.lifecycle.ScopeCloser
import app.profile.ui.ProfileContent
import app.ui.headers.ColorPalette
import app.ui.util.findActivity
import app.ui.util2.openCustomTab
import effect.CollectEventsUiEffect
import features.objectinfo.ui.ObjectState
import gallery.args.GalleryArgs
import gallery.args.GalleryDestination
import insect.identifier.R
import loading.LoadingOverlay
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf

/**
 * The object info of one result page. Each page has its own Koin scope (typed
 * ObjectInfoInResultArgs) and view model; the view model closes the scope when it is cleared.
 */
object ObjectInfoInResultScreen {

    @Composable
    fun Content(
        navController: NavController,
        args: ObjectInfoInResultArgs,
        onCurrentPageScrollEvent: (Boolean) -> Unit,
    ) {
        // The key joins tracking id, position and server object id, so the same object shown at
        // two positions gets two scopes and view models. For example, trackingId "t", position 2
        // and id "42" give "ObjectInfoInResult_t_2_42".
        val key = "ObjectInfoInResult_${args.trackingId}_${args.position}_${args.serverObjectId}"
        val koin = getKoin()
        // remember(key) keeps the scope across recompositions and asks Koin again only when the
        // key changes. getOrCreateScope hands back an existing scope with that id instead of
        // making a second one.
        val scope = remember(key) { koin.getOrCreateScope<ObjectInfoInResultArgs>(key) }
        // The same key goes to koinViewModel, so each page has its own view model instance in the
        // store. The parameters lambda matters only when that instance is first created.
        val viewModel: ObjectInfoInResultViewModel = koinViewModel(key = key, scope = scope) {
            parametersOf(args, ScopeCloser(scope))
        }
        // Every update of the delegate's state flow recomposes this page.
        val uiState by viewModel.uiState.state.collectAsState()
        val listState = rememberLazyListState()

        // Reports whether this page's list is scrolled to its top, on start and on every change.
        val isScrolledToTop by remember(listState) {
            // derivedStateOf collapses the two scroll values into one Boolean, so scrolling inside
            // the list recomposes nothing until that Boolean flips. For example, index 0 with
            // offset 0 gives true, and index 0 with offset 5 gives false.
            derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
        }
        // Keyed on the Boolean, so the effect restarts and calls back only when the value differs
        // from the last run.
        LaunchedEffect(isScrolledToTop) {
            onCurrentPageScrollEvent(isScrolledToTop)
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Only Content and Error are matched. Every other state, such as the LoadingState
            // written at the start of each load, shows the overlay.
            when (val contentState = uiState.contentState) {
                is ObjectState.Content -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Each callback only forwards an event to the view model. Any navigation
                    // follows later through the events collected at the end of this composable.
                    ProfileContent(
                        profileItems = uiState.profileItems,
                        onLifeStageClicked = { images, index ->
                            viewModel.onAction(ObjectInfoUiEvent.LifeStageClicked(images, index))
                        },
                        onBannerPlateClicked = { viewModel.onAction(ObjectInfoUiEvent.BannerPlateClicked) },
                        onDistributionClicked = { viewModel.onAction(ObjectInfoUiEvent.DistributionImageClicked(it)) },
                        onExpandedItemClick = { item, isExpanded ->
                            viewModel.onAction(ObjectInfoUiEvent.ProfileExpandableItemClicked(item, isExpanded))
                        },
                        onSimilarObjectClicked = { viewModel.onAction(ObjectInfoUiEvent.SimilarObjectClicked(it)) },
                        onWikiBtnClicked = { viewModel.onAction(ObjectInfoUiEvent.ReadWikiBtnClicked(it)) },
                    )
                }

                is ObjectState.Error -> Column(
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.object_info_load_error),
                        color = ColorPalette.textPrimary,
                        textAlign = TextAlign.Center,
                    )
                    // Retry runs loadObjectInfo again in the view model. That cancels any running
                    // load and sets the loading state, so the overlay replaces this panel.
                    TextButton(onClick = { viewModel.onAction(ObjectInfoUiEvent.TryLoadObjectInfoAgain) }) {
                        Text(text = stringResource(R.string.try_again), color = ColorPalette.primary)
                    }
                }

                else -> LoadingOverlay()
            }
        }

        // LocalContext can only be read during composition, so it is captured here rather than
        // inside the event lambda.
        val context = LocalContext.current
        // Navigation is done here because only this composable holds the context and the
        // NavController. A similar object opens a full object info route with no local item id,
        // and it carries the collection id passed in from the page's args.
        CollectEventsUiEffect(eventsFlow = viewModel.uiState.getEvents()) { event ->
            when (event) {
                is ObjectInfoNavigationEvent.OpenUrl -> context.findActivity().openCustomTab(event.url)
                is ObjectInfoNavigationEvent.OpenSubs ->
                    navController.navigate(DynamicSubscriptionEvent.EVENT.serialize(event.source))
                is ObjectInfoNavigationEvent.OpenGallery ->
                    navController.navigate(GalleryDestination.GALLERY.createRoute(GalleryArgs(event.images, event.position)))
                is ObjectInfoNavigationEvent.OpenSimilarObject -> navController.navigate(
                    ObjectInfoArgsParser.route.buildRoute(
                        ObjectInfoArgs(
                            serverObjectId = event.serverObjectId,
                            itemInCollectionLocalId = null,
                            collectionLocalIdToAdd = event.collectionLocalIdToAdd,
                            source = event.source,
                        )
                    )
                )
            }
        }
    }
}
