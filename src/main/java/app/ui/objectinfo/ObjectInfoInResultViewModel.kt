/*
 * Loads one object by server id, then rebuilds its profile items each time the premium state or
 * the expanded sections emit. The name item always comes first, followed by the mapper's detail
 * items. onAction takes the screen's taps: most become navigation events sent through the MVI
 * delegate, expansion changes go to the saved-state holder, and retry restarts the load. The
 * content state moves from loading to either content or error, and a retry sets loading again.
 */
package app.ui.objectinfo

import analytics.ReportObjectViewAnalyticEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.ObjectInfoInResultArgs
import app.data.repository.PreferencesRepository
import app.insect.UiText
import app.lifecycle.ScopeCloser
import app.mvi.MviDelegate
import app.mvi.createMviDelegate
import app.objectinfo.domain.ObjectInfo.InsectInfo
import app.profile.ProfileExpandedStateHolder
import app.repository.PremiumStateRepository
import app.species.info.InfoItem
import app.ui.util.displayName
import features.objectinfo.ui.ObjectInfoStateUi
import features.objectinfo.ui.ObjectState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import objectinfo.Member
import objectinfo.MyInsectRepository
import ui.mapper.ObjectDetailMapper

/**
 * The object info shown on one page of the identification result: the object's name and its
 * profile items, rebuilt when premium state or the expanded sections change. [closableScope]
 * closes the page's Koin scope with the view model. The object view is reported once per saved
 * state, as on the object info screen.
 */
class ObjectInfoInResultViewModel(
    val args: ObjectInfoInResultArgs,
    savedState: SavedStateHandle,
    closableScope: ScopeCloser,
    val objectInfoRepository: MyInsectRepository,
    val premiumStateRepository: PremiumStateRepository,
    val preferencesRepository: PreferencesRepository,
    val trackerObjectInfoAnalyticEvents: ReportObjectViewAnalyticEvent,
) : ViewModel(closableScope) {
    /**
     * Starts from a default ObjectInfoStateUi. The screen reads both state and events from this
     * delegate.
     */
    val uiState: MviDelegate<ObjectInfoStateUi, ObjectInfoNavigationEvent> = createMviDelegate(ObjectInfoStateUi())
    /**
     * Built on the SavedStateHandle. Its stateFlow is one of the two inputs combined in
     * loadObjectInfo, so toggling a section rebuilds the profile items.
     */
    val savedStateStore: ProfileExpandedStateHolder = ProfileExpandedStateHolder(savedState)

    /**
     * The collect inside a load does not end on its own, so the job is kept here to be cancelled.
     * Without the cancel, a retry would leave two collectors writing the state.
     */
    private var loadJob: Job? = null

    /**
     * init follows the property declarations, so uiState, savedStateStore and loadJob are already
     * set when loadObjectInfo runs.
     */
    init {
        // The flag is kept in the SavedStateHandle, so a view model created again with restored
        // state does not report the view a second time. The source is HISTORY when
        // args.fromHistory is set, otherwise RESULT.
        if (savedState.get<Boolean>(VIEW_OBJECT_INFO_SCREEN) != true) {
            savedState[VIEW_OBJECT_INFO_SCREEN] = true
            trackerObjectInfoAnalyticEvents.viewObjectInfoScreen(
                if (args.fromHistory) ReportObjectViewAnalyticEvent.ScreenSource.HISTORY
                else ReportObjectViewAnalyticEvent.ScreenSource.RESULT
            )
        }
        loadObjectInfo()
    }

    private fun loadObjectInfo() {
        loadJob?.cancel()
        // Loading is set before the request starts, so a retry from the error state shows the
        // overlay at once.
        uiState.state.update { it.copy(contentState = ObjectState.LoadingState) }
        loadJob = viewModelScope.launch {
            // The Kotlin Result is handled in both branches. A failure only writes the Error
            // state, which the screen offers to retry.
            objectInfoRepository.getObjectInfo(args.serverObjectId, false)
                .onSuccess { objectInfo ->
                    val unitSystem = preferencesRepository.getUnitSystem()
                    // Related items are fetched once per load, from the insect's names with nulls
                    // dropped. Content that is not InsectInfo gives null, which leads to no
                    // request.
                    val similarItems = loadRelatedItems((objectInfo.content as? InsectInfo)?.names?.filterNotNull())
                    // Rebuilds the items on every premium or expanded-state emission.
                    combine(
                        premiumStateRepository.getPremiumFlow(),
                        savedStateStore.stateFlow
                    ) { isPremium, expandedState ->
                        uiState.state.update { currentState ->
                            currentState.copy(
                                contentState = ObjectState.Content(objectInfo),
                                profileItems = buildList {
                                    // A missing display name becomes an empty string, and a
                                    // missing insect type gives UiText.Empty as the title.
                                    add(
                                        InfoItem.ObjectInResultNameItem(
                                            objectInfo.displayName() ?: "",
                                            (objectInfo.content as? InsectInfo)?.insectType
                                                ?.let { ObjectDetailMapper.toTitleResource(it) } ?: UiText.Empty
                                        )
                                    )
                                    // unitSystem was read once at load time, so a later unit
                                    // change shows only after another load. Premium and expanded
                                    // state are fresh on each emission.
                                    addAll(
                                        ObjectDetailMapper.buildDetailItems(
                                            objectInfo,
                                            isPremium,
                                            unitSystem,
                                            expandedState,
                                            similarItems
                                        )
                                    )
                                }
                            )
                        }
                    }.collect()
                }
                .onFailure { error ->
                    uiState.state.update { it.copy(contentState = ObjectState.Error(error)) }
                }
        }
    }

    /**
     * A null or empty id list returns at once without calling the repository.
     */
    private suspend fun loadRelatedItems(groupItemIds: List<String>?): List<Member.ItemInfo> {
        if (groupItemIds.isNullOrEmpty()) return emptyList()
        // A failed related-items request yields an empty list, so the profile still shows.
        return objectInfoRepository.getRelatedObjectInfo(groupItemIds).getOrDefault(emptyList())
    }

    /**
     * Each tap maps to exactly one effect. Expansion changes go to savedStateStore, and the
     * combine picks them up from its stateFlow.
     */
    fun onAction(event: ObjectInfoUiEvent) {
        when (event) {
            ObjectInfoUiEvent.TryLoadObjectInfoAgain -> loadObjectInfo()
            is ObjectInfoUiEvent.SimilarObjectClicked -> sendEvent(
                ObjectInfoNavigationEvent.OpenSimilarObject(event.info.serverObjectId, args.collectionLocalIdToAdd)
            )
            // A single profile or distribution image opens the gallery with a one-item list at
            // position 0, and life stages keep their own list and position.
            ObjectInfoUiEvent.BannerPlateClicked -> sendEvent(ObjectInfoNavigationEvent.OpenSubs())
            is ObjectInfoUiEvent.ReadWikiBtnClicked -> sendEvent(ObjectInfoNavigationEvent.OpenUrl(event.url))
            is ObjectInfoUiEvent.ProfileImageClicked -> sendEvent(ObjectInfoNavigationEvent.OpenGallery(listOf(event.image), 0))
            is ObjectInfoUiEvent.LifeStageClicked -> sendEvent(ObjectInfoNavigationEvent.OpenGallery(event.images, event.position))
            is ObjectInfoUiEvent.DistributionImageClicked -> sendEvent(ObjectInfoNavigationEvent.OpenGallery(listOf(event.image), 0))
            is ObjectInfoUiEvent.ProfileExpandableItemClicked -> savedStateStore.onItemChanged(event.item, event.expanded)
        }
    }

    private fun sendEvent(event: ObjectInfoNavigationEvent) {
        // sendEvent is reached through the delegate's scope with the view model as its ViewModel
        // receiver, so it is called inside with(uiState) on the cast this.
        with(uiState) { (this@ObjectInfoInResultViewModel as ViewModel).sendEvent(event) }
    }

    private companion object {
        /**
         * The SavedStateHandle key that marks the object view as already reported.
         */
        const val VIEW_OBJECT_INFO_SCREEN = "VIEW_OBJECT_INFO_SCREEN"
    }
}
