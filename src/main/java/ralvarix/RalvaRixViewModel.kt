/*
 * Loads one insight by id when the view model is created, builds the ordered list of items the
 * screen renders and handles the screen's UI actions. The delegate holds a state flow that the
 * screen reads and an event stream that the destination collects. The load coroutine replaces
 * Loading with either Content or Error. onAction emits navigation events and logs analytics for
 * taps on linked content.
 */
package ralvarix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.LanguageRepository
import app.insect.ImageSource
import app.home.ContentType
import app.mapping.imageSourceOf
import app.mvi.createMviDelegate
import syrino.RalvaRixArgs
import explore.ExploreContentRepository
import insight.InsightContent
import app.mapping.ExploreContent.ExploreData
import feed.InsightItem
import insight.mapper.ExploreContentMapper
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RalvaRixViewModel(
    args: RalvaRixArgs,
    private val exploreContentRepository: ExploreContentRepository,
    private val trackerExploreAnalyticEvents: LanguageRepository
) : ViewModel() {
    /**
     * Starts in Loading so the screen shows progress until the load coroutine replaces the value.
     */
    val state = createMviDelegate<RalvaRixState, RalvaRixAction>(RalvaRixState.Loading)

    init {
        viewModelScope.launch {

            // On failure the Result's exception becomes the Error state, and nothing else is
            // fetched.
            val result = exploreContentRepository.getRalvaRixContent(args.contentId)
            val error = result.exceptionOrNull()
            if (error != null) {
                state.state.value = RalvaRixState.Error(error)
                return@launch
            }

            // Cannot throw here, since the failure case has already returned above.
            val content = result.getOrThrow()

            // A daily insight entry for the same id supplies the title shown instead of the content's own one
            val interactingContent = exploreContentRepository.insertContent(args.contentId)
            // A missing entry, or one of another kind, yields a null title, so the content's own
            // title is used.
            val interactingRalvaRix = interactingContent?.data as? ExploreData.RalvaRix
            val interactingTitle = interactingRalvaRix?.title

            // Linked ids with no entry are dropped silently, keeping only those that insertContent
            // resolves.
            val linkedContent = content.exploreMore.mapNotNull { exploreContentRepository.insertContent(it.contentId) }

            state.state.value = RalvaRixState.Content(
                imageSourceOf(ContentType.fromId(content.id), content.fullArticleImageId),
                contentName = interactingTitle ?: content.title,
                content = buildList {
                    // Item order is fixed: card, main text, info items, footer with final text,
                    // then header with linked items. For example, intro text, two additional
                    // entries, final text and one link give seven items: Card, Info, Info, Footer,
                    // Text, Header, Content.
                    if (!content.introductoryText.isNullOrBlank())
                        add(InsightItem.CardItem(content.introductoryText))

                    if (!content.mainText.isNullOrBlank())
                        add(InsightItem.TextItem(content.mainText))

                    addAll(content.additionalContent.map {
                        // A null title or text becomes an empty string. A null or empty imageId
                        // gives NoImage, while any other value, even whitespace, is used as a
                        // remote id.
                        InsightItem.InfoItem(
                            it.title ?: "",
                            if (!it.imageId.isNullOrEmpty()) ImageSource.Remote(it.imageId) else ImageSource.NoImage,
                            it.text ?: ""
                        )
                    })

                    // The footer is added only together with the final text, never on its own.
                    if (!content.finalText.isNullOrBlank()) {
                        add(InsightItem.FooterItem)
                        add(InsightItem.TextItem(content.finalText))
                    }

                    // The header appears only when at least one linked item resolved.
                    if (linkedContent.isNotEmpty()) {
                        add(InsightItem.HeaderItem)
                        addAll(linkedContent.map {
                            InsightItem.ContentItem(ExploreContentMapper.toInsightContent(it))
                        })
                    }
                }
            )
        }
    }

    /**
     * Called by the screen with UI actions; each branch emits at most one navigation event.
     */
    fun onAction(action: RalvaRixActionUi) {
        when (action) {
            RalvaRixActionUi.Back -> {
                sendEvent(RalvaRixAction.CloseScreen)
            }

            is RalvaRixActionUi.ContentClick -> {
                when (val content = action.content) {
                    is InsightContent.RalvaRix -> {
                        // Analytics is logged before the event is emitted, for both linked insight
                        // taps and video taps.
                        trackerExploreAnalyticEvents.trackInsightTapped(LanguageRepository.ExploreFrom.ExploreMore)
                        sendEvent(RalvaRixAction.OpenRalvaRix(content.contentId))
                    }

                    is InsightContent.Video -> {
                        trackerExploreAnalyticEvents.trackVideoTapped(LanguageRepository.ExploreFrom.ExploreMore)
                        sendEvent(RalvaRixAction.OpenVideo(content.videoId))
                    }

                    // Banner taps are ignored, with no analytics and no event.
                    InsightContent.SubscriptionBanner -> {

                    }
                }
            }

            // Dismiss differs from Back by first resetting the state to Idle; both then emit
            // CloseScreen.
            RalvaRixActionUi.Dismiss -> {
                state.state.update { RalvaRixState.Idle }
                sendEvent(RalvaRixAction.CloseScreen)
            }
        }
    }

    /**
     * Wraps the call in with(state) so the delegate is the receiver that emits the event to the
     * destination's collector.
     */
    fun ViewModel.sendEvent(event: RalvaRixAction) = with(state) { sendEvent(event = event) }
}
