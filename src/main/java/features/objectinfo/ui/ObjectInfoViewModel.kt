/*
 * Runs the object info screen, which shows one object and lets the user add it to a collection. On
 * creation it reports a screen-view event once per saved state. It then loads the object, its
 * collection entry if there is one, and its related items. After that, it rebuilds the UI state
 * each time the premium status or the expanded-section state emits. User events come in through
 * onAction, which either sends one-shot actions through the MVI delegate or runs the
 * add-to-collection flow, gated by a limit check or a completed purchase.
 */
package features.objectinfo.ui

import analytics.ReportObjectViewAnalyticEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import collectionitem.GetItemInCollectionFlowUseCase
import app.data.repository.PreferencesRepository
import app.objectinfo.domain.ObjectInfo.InsectInfo
import collections.AddItemToCollectionUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.repository.SightingRepository
import ui.mapper.ObjectDetailMapper
import objectinfo.Member
import app.mvi.MviDelegate
import app.mvi.createMviDelegate
import app.collections.objectinfo.ObjectInfoArgs
import objectinfo.MyInsectRepository
import app.species.info.InfoItem
import app.profile.ProfileExpandedStateHolder
import app.repository.PremiumStateRepository
import app.purchase.CollectionSource
import app.purchase.SubsSource
import app.insect.ImageSource
import app.insect.UiText
import app.ui.util.displayName
import java.util.UUID

class ObjectInfoViewModel(
    val args: ObjectInfoArgs,
    savedState: SavedStateHandle,
    val objectInfoRepository: MyInsectRepository,
    val premiumStateRepository: PremiumStateRepository,
    val userSettingsRepository: PreferencesRepository,
    val collectionsLimitsInteractor: SightingRepository,
    val getItemInCollectionFlowUseCase: GetItemInCollectionFlowUseCase,
    val addItemToCollectionUseCase: AddItemToCollectionUseCase,
    val trackerObjectInfoAnalyticEvents: ReportObjectViewAnalyticEvent
) : ViewModel() {
    /**
     * Holds the screen state, which starts from a default ObjectInfoStateUi, and carries one-shot
     * actions such as navigation and snackbars, sent through send and sendEvent.
     */
    val uiState: MviDelegate<ObjectInfoStateUi, ObjectInfoAction> = createMviDelegate(ObjectInfoStateUi())
    /**
     * Keeps which profile sections are expanded in the SavedStateHandle, so it survives
     * recreation; its stateFlow is one input of the combine below.
     */
    val savedStateStore: ProfileExpandedStateHolder = ProfileExpandedStateHolder(savedState)

    init {
        // The screen view is reported only once per saved state
        if (savedState.get<Boolean>(VIEW_OBJECT_INFO_SCREEN) != true) {
            // The flag is stored before the event is reported, so a view model recreated from the
            // same saved state reads true and skips the report.
            savedState[VIEW_OBJECT_INFO_SCREEN] = true
            // Because the result is assigned to a value, this when must cover every
            // CollectionSource, so a new source needs a branch here.
            val source = when (args.source) {
                CollectionSource.MAIN_POPULAR -> ReportObjectViewAnalyticEvent.ScreenSource.MAIN_POPULAR
                CollectionSource.COLLECTIONS -> ReportObjectViewAnalyticEvent.ScreenSource.COLLECTIONS
                CollectionSource.SIMILAR -> ReportObjectViewAnalyticEvent.ScreenSource.SIMILAR
                CollectionSource.SEARCH -> ReportObjectViewAnalyticEvent.ScreenSource.SEARCH
            }
            trackerObjectInfoAnalyticEvents.viewObjectInfoScreen(source)
        }

        // collect suspends for as long as the combined flows emit, so this coroutine keeps
        // rebuilding the state until viewModelScope is cancelled.
        viewModelScope.launch {
            objectInfoRepository.getObjectInfo(args.serverObjectId, false)
                .onSuccess { objectInfo ->
                    val userSettings = userSettingsRepository.getUnitSystem()
                    // Only the first value of the collection-item flow is read. A null local id
                    // gives null, which later sets canAddToCollection to true.
                    val itemInCollection = (args.itemInCollectionLocalId
                        ?.let { getItemInCollectionFlowUseCase.invoke(it) }
                        ?: flowOf(null)).firstOrNull()
                    // Related items are looked up by the insect's non-null names. Content that is
                    // not InsectInfo passes null and yields an empty list without a repository
                    // call.
                    val similarItems = loadRelatedItems((objectInfo.content as? InsectInfo)?.names?.filterNotNull())

                    // The unit system, the collection item and the related items are fetched once
                    // and reused on every emission. Only the premium flag and the expanded state
                    // change the rebuilt list.
                    combine(
                        premiumStateRepository.getPremiumFlow(),
                        savedStateStore.stateFlow
                    ) { isPremium, expandedState ->
                        uiState.state.updateAndGet { currentState ->
                            val imagePath = itemInCollection?.userImage ?: objectInfo.image
                            // The user's own image from the collection entry takes precedence. For
                            // example, if userImage is null, objectInfo.image is used, and if the
                            // chosen path is null or empty, NoImage is shown.
                            currentState.copy(
                                contentState = ObjectState.Content(objectInfo),
                                profileImage = if (!imagePath.isNullOrEmpty()) {
                                    ImageSource.ComplexRemote(imagePath)
                                } else {
                                    ImageSource.NoImage
                                },
                                canAddToCollection = itemInCollection == null,
                                profileItems = buildList {
                                    // The name item always comes first. It falls back to an empty
                                    // string when displayName is null, and to UiText.Empty when
                                    // the content is not an insect or has no insectType.
                                    add(
                                        InfoItem.ObjectNameItem(
                                            objectInfo.displayName() ?: "",
                                            (objectInfo.content as? InsectInfo)?.insectType?.let { ObjectDetailMapper.toTitleResource(it) } ?: UiText.Empty
                                        )
                                    )
                                    addAll(
                                        ObjectDetailMapper.buildDetailItems(
                                            objectInfo,
                                            isPremium,
                                            userSettings,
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

    private suspend fun addItemToCollection(collectionId: UUID) {
        // Does nothing if the content has not loaded, because the add needs the loaded object's
        // serverObjectId and id.
        val content = uiState.state.value.contentState as? ObjectState.Content ?: return
        addItemToCollectionUseCase.invoke(collectionId, content.objectInfo.serverObjectId, null, null, content.objectInfo.id)
        // The analytic event is labelled SAVED only when the target equals this fixed collection
        // id; every other id counts as CUSTOM.
        val savedCollectionId = UUID.fromString("C2A3C175-8F4A-41A9-B375-6AFB75D13AFF")
        val collectionType = if (collectionId == savedCollectionId) {
            ReportObjectViewAnalyticEvent.CollectionType.SAVED
        } else {
            ReportObjectViewAnalyticEvent.CollectionType.CUSTOM
        }
        trackerObjectInfoAnalyticEvents.addItemToCollection(collectionType)
        // The snackbar action is sent 600 ms after the add call and its analytic event.
        delay(ADD_TO_COLLECTION_DELAY)
        uiState.send(ObjectInfoAction.ShowItemAddedToCollectionSnackbar)
    }

    private suspend fun loadRelatedItems(groupItemIds: List<String>?): List<Member.ItemInfo> {
        // A null or empty id list returns early. A failed repository result also becomes an empty
        // list, so a related-items failure never blocks the screen.
        if (groupItemIds.isNullOrEmpty()) return emptyList()
        return objectInfoRepository.getRelatedObjectInfo(groupItemIds).getOrDefault(emptyList())
    }

    fun onAction(action: ObjectEvent) {
        when (action) {
            ObjectEvent.BackClicked -> sendEvent(ObjectInfoAction.CloseScreen)
            is ObjectEvent.ProfileImageClicked -> sendEvent(ObjectInfoAction.OpenGallery(listOf(action.image), 0))
            ObjectEvent.BannerPlateClicked -> {
                sendEvent(ObjectInfoAction.OpenSubs(SubsSource.OBJECT_INFO))
            }
            is ObjectEvent.LifeStageClicked -> sendEvent(ObjectInfoAction.OpenGallery(action.images, action.position))
            is ObjectEvent.DistributionImageClicked -> sendEvent(ObjectInfoAction.OpenGallery(listOf(action.image), 0))
            is ObjectEvent.ProfileExpandableItemClicked -> {
                // Only the saved state is updated here; the visible list is rebuilt when
                // savedStateStore.stateFlow emits into the combine in init.
                savedStateStore.onItemChanged(action.item, action.expanded)
            }
            is ObjectEvent.SimilarObjectClicked -> sendEvent(ObjectInfoAction.OpenSimilarObject(action.info.serverObjectId, args.collectionLocalIdToAdd))
            is ObjectEvent.ReadWikiBtnClicked -> sendEvent(ObjectInfoAction.OpenUrl(action.url))
            ObjectEvent.AddToCollectionClicked -> {
                // Clicks before the content has loaded are ignored, and no analytic event is sent
                // for them.
                if (uiState.state.value.contentState !is ObjectState.Content) return
                trackerObjectInfoAnalyticEvents.addToCollectionClicked()
                viewModelScope.launch {
                    val collectionId = args.collectionLocalIdToAdd
                    if (collectionId == null) {
                        // With no target collection, the user picks one; that choice returns as
                        // CollectionForAddItemSelected.
                        uiState.send(ObjectInfoAction.OpenCollectionSelectForAddItem)
                        return@launch
                    }
                    // A true result from loadSightings allows the add; false opens the
                    // subscription screen with the collection-limit source.
                    if (collectionsLimitsInteractor.loadSightings(collectionId, null, 1)) {
                        addItemToCollection(collectionId)
                    } else {
                        uiState.send(ObjectInfoAction.OpenSubs(SubsSource.ADD_ITEM_TO_COLLECTION_LIMIT))
                    }
                }
            }
            is ObjectEvent.CollectionForAddItemSelected -> {
                viewModelScope.launch {
                    // Adds straight to the collection the user picked, with no limit call.
                    addItemToCollection(action.result.collectionLocalId)
                }
            }
            ObjectEvent.ErrorDialogDismissed -> {
                // The state is reset to Loading before closing, so the error is no longer shown
                // while the screen closes.
                uiState.state.update { it.copy(contentState = ObjectState.LoadingState) }
                sendEvent(ObjectInfoAction.CloseScreen)
            }
            is ObjectEvent.BuySubscriptionResultReceived -> {
                // Resumes the add only for a completed purchase that leaves the user premium. It
                // uses the target collection if one was given, and otherwise asks the user to pick
                // one.
                if (action.result.premiumState.isPremium() && action.result.isPurchased) {
                    val collectionId = args.collectionLocalIdToAdd
                    if (collectionId != null) {
                        viewModelScope.launch {
                            addItemToCollection(collectionId)
                        }
                    } else {
                        sendEvent(ObjectInfoAction.OpenCollectionSelectForAddItem)
                    }
                }
            }
        }
    }

    /**
     * Runs inside with(uiState) so that the delegate's own sendEvent applies. This lets
     * non-suspending code in onAction send actions; the coroutine paths call send instead.
     */
    fun ObjectInfoViewModel.sendEvent(event: ObjectInfoAction) {
        with(uiState) { this@sendEvent.sendEvent(event) }
    }

    companion object {
        /**
         * Saved-state key for the flag that marks the screen-view event as already reported.
         */
        private const val VIEW_OBJECT_INFO_SCREEN = "VIEW_OBJECT_INFO_SCREEN"
        /**
         * Delay in milliseconds, passed to delay before the added-to-collection snackbar.
         */
        private const val ADD_TO_COLLECTION_DELAY = 600L
    }
}
