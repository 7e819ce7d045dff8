/*
 * Keeps the home tab's UI state and turns user events into screen actions. One MVI delegate holds
 * HomeTabStateUi, starting from the cached premium flag. Three coroutines in viewModelScope keep
 * that state current: one follows the premium flow, one maps explore content into insight cards,
 * and one resets the tab when the shared navigation holder emits the Home route. onAction logs
 * analytics for some events, then either sends a ScreenAction through the delegate or writes a
 * route into the shared holder.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.analytics.CaptureUseCase
import app.analytics2.LanguageRepository
import app.repository.PremiumStateRepository
import app.insect.ImageSource
import app.insect.UiText
import app.mapping.ExploreContent
import app.mvi.createMviDelegate
import app.navigation.NavRoute
import app.navigation.ScreenStateHolder
import explore.ExploreContentRepository
import insight.InsightContent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeTabViewModel(
    val mainTabActionsInteractor: ScreenStateHolder,
    val premiumStateRepository: PremiumStateRepository,
    val exploreContentRepository: ExploreContentRepository,
    val trackerMainTabsAnalyticEvents: CaptureUseCase,
    val trackerExploreAnalyticEvents: LanguageRepository
) : ViewModel() {

    /**
     * The cached flag gives the state a premium value before the flow collected below emits its
     * first item.
     */
    val premiumState = createMviDelegate<HomeTabStateUi, ScreenAction>(
        HomeTabStateUi(
            isPremium = premiumStateRepository.isPremiumCached(),
        )
    )

    init {

        viewModelScope.launch {
            premiumStateRepository.getPremiumFlow().collect { isPremium ->
                premiumState.state.update { it.copy(isPremium = isPremium) }
            }
        }

        viewModelScope.launch {
            // Asks the repository only for the ids of every ContentType entry.
            val exploreContent = exploreContentRepository.observeContent(ArrayList(ContentType.entries.map { it.id }))
            // For each emission, cards follow ContentType declaration order, not the order of
            // data. A type with no item carrying its id, or whose data is a Video, yields no card.
            // If two items share an id, find keeps the first.
            exploreContent.collect { data ->
                val insights = ContentType.entries.mapNotNull { type ->
                    val content = data.find { it.contentId == type.id } ?: return@mapNotNull null
                    when (val insight = content.data) {
                        is ExploreContent.ExploreData.Video -> null
                        is ExploreContent.ExploreData.RalvaRix -> {
                            // A null or empty title becomes UiText.Empty. A known ContentType gets
                            // a bundled cover drawable. The null branch uses the remote image, or
                            // NoImage when that is null or empty.
                            InsightContent.RalvaRix(
                                contentId = content.contentId,
                                contentName = if (insight.title.isNullOrEmpty()) UiText.Empty else UiText.TextString(insight.title),
                                contentImage = when (ContentType.fromId(content.contentId)) {
                                    ContentType.PLANTS_FAST -> ImageSource.Resource(R.drawable.cover_plants)
                                    ContentType.ANIMALS_FAST -> ImageSource.Resource(R.drawable.cover_animals)
                                    ContentType.MUSHROOM_IN_FOCUS -> ImageSource.Resource(R.drawable.cover_mushrooms)
                                    ContentType.INSECT_COMPARE -> ImageSource.Resource(R.drawable.cover_insects)
                                    null -> if (insight.image.isNullOrEmpty()) ImageSource.NoImage else ImageSource.ComplexRemote(insight.image)
                                },
                            )
                        }
                    }
                }
                // Replaces the whole suggested list each time, so an emission with no matching
                // items clears the cards.
                premiumState.state.update { it.copy(suggestedExploreContent = insights) }
            }
        }

        viewModelScope.launch {
            // compareAndSet below clears the holder only if it still holds this same route, so a
            // route written in the meantime is kept.
            mainTabActionsInteractor.store.filterIsInstance<NavRoute.MainGroup.Home>().collect {
                onStateChanged(ScreenAction.ResetTab)
                // Consume the action so it is not handled again
                mainTabActionsInteractor.state.compareAndSet(it, null)
            }
        }
    }

    /**
     * Only forwards the event to the delegate's sendEvent.
     */
    fun ViewModel.onStateChanged(event: ScreenAction) = with(premiumState) { sendEvent(event) }

    /**
     * Search, share and download taps are logged through the main-tabs tracker before their action
     * is sent. Explore taps are logged through the explore tracker.
     */
    fun onAction(event: HomeEvent) {
        when (event) {
            HomeEvent.SearchBarClicked -> {
                trackerMainTabsAnalyticEvents.onSearchTapped()
                onStateChanged(ScreenAction.OpenSearch())
            }

            HomeEvent.IdentifyBtnClicked -> onStateChanged(ScreenAction.OpenIdentification())

            is HomeEvent.PopularInsectItemClicked ->
                onStateChanged(ScreenAction.OpenObjectInfo(serverObjectId = event.item.serverObjectId))

            HomeEvent.LanbeNexPlateClicked -> onStateChanged(ScreenAction.OpenSubs())

            // Sends no ScreenAction. Navigation happens by setting the shared holder's state.
            HomeEvent.SeeAllSuggestedExploreContentClicked -> {
                trackerExploreAnalyticEvents.trackExploreOpened(LanguageRepository.ExploreOpenedFrom.SeeAll)
                // The My insects tab collects this route and switches to its explore page.
                mainTabActionsInteractor.state.value = NavRoute.ExploreGroup.Explore
            }

            is HomeEvent.SuggestedContentItemClicked -> {
                trackerExploreAnalyticEvents.trackInsightTapped(LanguageRepository.ExploreFrom.MainScreen)
                onStateChanged(ScreenAction.OpenExploreRalvaRixContent(event.item.contentId))
            }

            // The share text is the share_app_text resource formatted with SHARE_APP_LINK as its
            // single argument.
            HomeEvent.ShareAppBtnClicked -> {
                trackerMainTabsAnalyticEvents.onShareAppTapped()
                onStateChanged(
                    ScreenAction.ShareContent(
                        title = UiText.TextRes(R.string.share_app_title),
                        content = UiText.TextResFormat(R.string.share_app_text, listOf(SHARE_APP_LINK)),
                    )
                )
            }

            HomeEvent.DownloadPlantumBtnClicked -> {
                trackerMainTabsAnalyticEvents.onDownloadButtonTapped()
                // Passes the URL as a string resource, not as a resolved string.
                onStateChanged(ScreenAction.OpenPlantumUrl(UiText.TextRes(R.string.plantum_url)))
            }

            HomeEvent.OpenDebugMenuClicked -> onStateChanged(ScreenAction.OpenDebugMenu)
        }
    }

    private companion object {
        /**
         * Inserted into the share message built in onAction.
         */
        const val SHARE_APP_LINK = "https://play.google.com/store/apps/details?id=insect.identifier"
    }

}
