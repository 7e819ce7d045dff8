package features.objectinfo.ui

import analytics.ReportObjectViewAnalyticEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import collectionitem.GetItemInCollectionFlowUseCase
import collections.AddItemToCollectionUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import limits.CollectionsLimitsInteractor
import mapper.toProfileItems
import mapper.toUiText
import model.ObjectInfo
import app.mvi.MviDelegate
import mvi.createMviDelegate
import app.collections.objectinfo.ObjectInfoArgs
import objectinfo.MyInsectRepository
import profile.ProfileItem
import app.profile.ProfileExpandedStateHolder
import settings.PremiumStateRepository
import settings.UserSettingsRepository
import app.purchase.CollectionSource
import app.purchase.SubsSource
import app.insect.ImageSource
import app.insect.UiText
import uiutil.displayName
import java.util.UUID

/**
 * Object profile screen. It loads the object once, then rebuilds the profile whenever premium
 * state or the expanded sections change, and handles adding the object to a collection.
 */
class ObjectInfoViewModel(
    val args: ObjectInfoArgs,
    savedState: SavedStateHandle,
    val objectInfoRepository: MyInsectRepository,
    val premiumStateRepository: PremiumStateRepository,
    val userSettingsRepository: UserSettingsRepository,
    val collectionsLimitsInteractor: CollectionsLimitsInteractor,
    val getItemInCollectionFlowUseCase: GetItemInCollectionFlowUseCase,
    val addItemToCollectionUseCase: AddItemToCollectionUseCase,
    val trackerObjectInfoAnalyticEvents: ReportObjectViewAnalyticEvent
) : ViewModel() {
    val uiState: MviDelegate<ObjectInfoState, UiEvent> = createMviDelegate(ObjectInfoState())
    val savedStateStore: ProfileExpandedStateHolder = ProfileExpandedStateHolder(savedState)

    init {
        // The screen view is reported only once per saved state
        if (savedState.get<Boolean>(VIEW_OBJECT_INFO_SCREEN) != true) {
            // The flag is written before the event is sent, so a recreated ViewModel with the same
            // saved state skips the report.
            savedState[VIEW_OBJECT_INFO_SCREEN] = true
            val source = when (args.source) {
                CollectionSource.MAIN_POPULAR -> ReportObjectViewAnalyticEvent.ScreenSource.MAIN_POPULAR
                CollectionSource.COLLECTIONS -> ReportObjectViewAnalyticEvent.ScreenSource.COLLECTIONS
                CollectionSource.SIMILAR -> ReportObjectViewAnalyticEvent.ScreenSource.SIMILAR
                CollectionSource.SEARCH -> ReportObjectViewAnalyticEvent.ScreenSource.SEARCH
            }
            trackerObjectInfoAnalyticEvents.viewObjectInfoScreen(source)
        }

        viewModelScope.launch {
            objectInfoRepository.getObjectInfo(args.serverObjectId, false)
                .onSuccess { objectInfo ->
                    val userSettings = userSettingsRepository.getUserSettings()
                    // Only the first value is read, so later changes to the collection item do not
                    // reach this screen. Without a local id this is null.
                    val itemInCollection = (args.itemInCollectionLocalId
                        ?.let { getItemInCollectionFlowUseCase.invoke(it) }
                        ?: flowOf(null)).firstOrNull()
                    // Loaded once before combining, so premium or expansion changes do not refetch
                    // related items.
                    val similarItems = loadRelatedItems(objectInfo.details?.groupItemIds)

                    // collect() suspends for the life of viewModelScope, rebuilding the state on
                    // every premium or expanded-state emission.
                    combine(
                        premiumStateRepository.getPremiumStateFlow(),
                        savedStateStore.expandedState
                    ) { isPremium, expandedState ->
                        uiState.state.updateAndGet { currentState ->
                            val imagePath = itemInCollection?.imagePath ?: objectInfo.imageUrl
                            currentState.copy(
                                contentState = ContentState.Content(objectInfo),
                                image = if (!imagePath.isNullOrEmpty()) {
                                    ImageSource.Url(imagePath)
                                } else {
                                    ImageSource.Placeholder
                                },
                                showAddToCollection = itemInCollection == null,
                                profileItems = buildList {
                                    add(
                                        ProfileItem.Header(
                                            objectInfo.displayName() ?: "",
                                            objectInfo.details?.taxonomy?.toUiText() ?: UiText.Empty
                                        )
                                    )
                                    addAll(
                                        objectInfo.toProfileItems(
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
                    uiState.state.update { it.copy(contentState = ContentState.Error(error)) }
                }
        }
    }

    private suspend fun addItemToCollection(collectionId: UUID) {
        // Does nothing unless content has loaded, since the object id comes from the loaded state.
        val content = uiState.state.value.contentState as? ContentState.Content ?: return
        addItemToCollectionUseCase.invoke(collectionId, content.objectInfo.id, null, null)
        val savedCollectionId = UUID.fromString("C2A3C175-8F4A-41A9-B375-6AFB75D13AFF")
        val collectionType = if (collectionId == savedCollectionId) {
            ReportObjectViewAnalyticEvent.CollectionType.SAVED
        } else {
            ReportObjectViewAnalyticEvent.CollectionType.CUSTOM
        }
        trackerObjectInfoAnalyticEvents.addItemToCollection(collectionType)
        // ItemAdded is emitted 600 ms after the add and its analytics call.
        delay(ADD_TO_COLLECTION_DELAY)
        uiState.emit(UiEvent.ItemAdded)
    }

    private suspend fun loadRelatedItems(groupItemIds: List<String>?): List<ObjectInfo.Brief> {
        // Null or empty ids skip the repository call.
        if (groupItemIds.isNullOrEmpty()) return emptyList()
        // A failed related-items request yields an empty list, so the profile still shows.
        return objectInfoRepository.getRelatedObjectInfo(groupItemIds).getOrDefault(emptyList())
    }

    fun onAction(action: ObjectEvent) {
        when (action) {
            ObjectEvent.BackClicked -> sendEvent(UiEvent.Close)
            is ObjectEvent.ProfileImageClicked -> sendEvent(UiEvent.OpenImages(0, listOf(action.image)))
            ObjectEvent.BannerPlateClicked -> {
                sendEvent(UiEvent.OpenPaywall(SubsSource.OBJECT_INFO))
            }
            is ObjectEvent.LifeStageClicked -> sendEvent(UiEvent.OpenImages(action.position, action.images))
            is ObjectEvent.DistributionImageClicked -> sendEvent(UiEvent.OpenImages(0, listOf(action.image)))
            is ObjectEvent.ProfileExpandableItemClicked -> {
                savedStateStore.onItemChanged(action.item, action.expanded)
            }
            is ObjectEvent.SimilarObjectClicked -> sendEvent(UiEvent.OpenSimilar(action.info.name, args.collectionId))
            is ObjectEvent.ReadWikiBtnClicked -> sendEvent(UiEvent.OpenWiki(action.url))
            ObjectEvent.AddToCollectionClicked -> {
                // Clicks while loading or after an error are ignored and not reported.
                if (uiState.state.value.contentState !is ContentState.Content) return
                trackerObjectInfoAnalyticEvents.addToCollectionClicked()
                viewModelScope.launch {
                    val collectionId = args.collectionId
                    // With no preset collection, the user picks one, and the add resumes through
                    // CollectionForAddItemSelected.
                    if (collectionId == null) {
                        uiState.emit(UiEvent.OpenCollectionSelect)
                        return@launch
                    }
                    // Checks room for exactly one more item. When the limit is reached, a paywall
                    // opens instead.
                    if (collectionsLimitsInteractor.canAddItemsToCollection(collectionId, null, 1)) {
                        addItemToCollection(collectionId)
                    } else {
                        uiState.emit(UiEvent.OpenPaywall(SubsSource.ADD_ITEM_TO_COLLECTION_LIMIT))
                    }
                }
            }
            is ObjectEvent.CollectionForAddItemSelected -> {
                viewModelScope.launch {
                    addItemToCollection(action.result.id)
                }
            }
            ObjectEvent.ErrorDialogDismissed -> {
                uiState.state.update { it.copy(contentState = ContentState.Loading) }
                sendEvent(UiEvent.Close)
            }
            is ObjectEvent.PaywallResultReceived -> {
                // The add resumes only when the result is both premium and purchased. Any other
                // result leaves the screen unchanged.
                if (action.result.premiumState.isPremium() && action.result.isPurchased) {
                    val collectionId = args.collectionId
                    if (collectionId != null) {
                        viewModelScope.launch {
                            addItemToCollection(collectionId)
                        }
                    } else {
                        sendEvent(UiEvent.OpenCollectionSelect)
                    }
                }
            }
        }
    }

    /**
     * Receiver is this ViewModel, passed to the delegate as the event sender.
     */
    fun ObjectInfoViewModel.sendEvent(event: UiEvent) {
        uiState.send(this, event)
    }

    companion object {
        private const val VIEW_OBJECT_INFO_SCREEN = "VIEW_OBJECT_INFO_SCREEN"
        private const val ADD_TO_COLLECTION_DELAY = 600L
    }
}
