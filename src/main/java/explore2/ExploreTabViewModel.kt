/*
 * Builds the explore tab's content list and turns user actions into state updates and one-shot
 * events. On creation it combines the premium flag with the stored insights. Each emission from
 * either source rewrites contentItems, sorted newest first, with subscription banners mixed in for
 * non-premium users. dispatch handles taps by recording analytics and sending a navigation event.
 * It also saves the scroll position into state. Both state and events go through the single
 * delegate held in state.
 */
package explore2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.LanguageRepository
import app.mvi.createMviDelegate
import app.repository.PremiumStateRepository
import explore.ExploreContentRepository
import insight.InsightContent
import insight.mapper.ExploreContentMapper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExploreTabViewModel(
    private val premiumStateRepository: PremiumStateRepository,
    private val exploreContentRepository: ExploreContentRepository,
    private val trackerExploreAnalyticEvents: LanguageRepository,
) : ViewModel() {
    /**
     * Starts from an empty list at index and offset zero; its state field is what the init block
     * and scroll handling update.
     */
    val state = createMviDelegate<ExploreTabStateUi, ExploreTabEvent>(ExploreTabStateUi())

    init {
        viewModelScope.launch {
            // combine waits for a first value from both flows and then reruns the transform
            // whenever either changes. collect keeps this running until viewModelScope is
            // cancelled.
            combine(
                premiumStateRepository.getPremiumFlow(),
                exploreContentRepository.observeInsights(),
                transform = { isPremium, contentList ->
                    state.state.update { state ->
                        state.copy(
                            contentItems = buildList(contentList.size) {
                                // Indices count sorted content only, not banners. Example: nine
                                // items give banners before items 4 and 8, eleven entries in
                                // total.
                                // Newest content comes first.
                                contentList.sortedByDescending { it.data.getDate() }.forEachIndexed { idx, content ->
                                    // For non-premium users, insert a subscription banner before index 4 and every fourth index after it
                                    if (!isPremium && (idx == 4 || (idx > 4 && idx % 4 == 0))) {
                                        add(InsightContent.SubscriptionBanner)
                                    }
                                    add(ExploreContentMapper.toInsightContent(content = content))
                                }
                            }
                        )
                    }
                }
            ).collect()
        }
    }

    fun dispatch(action: ExploreTabAction) {
        when (action) {
            is ExploreTabAction.OpenContent -> when (action.content) {
                // Banner taps record no analytics and send only the subscription event with its
                // default explore source.
                InsightContent.SubscriptionBanner -> sendEvent(ExploreTabEvent.OpenSubs())
                is InsightContent.RalvaRix -> {
                    // Daily insight taps record an insight tap, while video taps below record a
                    // video tap instead.
                    trackerExploreAnalyticEvents.trackInsightTapped(from = LanguageRepository.ExploreFrom.ExploreTab)
                    sendEvent(ExploreTabEvent.OpenRalvaRix(action.content.contentId))
                }

                is InsightContent.Video -> {
                    trackerExploreAnalyticEvents.trackVideoTapped(from = LanguageRepository.ExploreFrom.ExploreTab)
                    sendEvent(ExploreTabEvent.OpenVideo(action.content.videoId))
                }
            }
            is ExploreTabAction.UpdateScroll -> state.state.update {
                it.copy(
                    initialFirstVisibleItemIndex = action.index,
                    initialFirstVisibleItemScrollOffset = action.offset
                )
            }
        }
    }

    /**
     * Routes every event from dispatch through the delegate held in state.
     */
    fun ExploreTabViewModel.sendEvent(event: ExploreTabEvent) {
        with(state) { sendEvent(event = event) }
    }
}
