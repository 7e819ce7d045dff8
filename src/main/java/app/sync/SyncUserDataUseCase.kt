/*
 * Syncs the user profile, recognition history with collections, and explore content. Each method
 * turns a Result into a Boolean instead of throwing, and logs any failure under the "SyncUserData"
 * tag.
 */
package app.sync

import app.insect.collections.CollectionsRepository
import app.user.repository.SessionManager
import explore.ExploreContentRepository
import recognition.history.RecognitionHistoryRepository
import usecase.CollectionSyncService
import timber.log.Timber

private const val TAG = "SyncUserData"

class SyncUserDataUseCase(
    val userProfileRepository: SessionManager,
    val recognitionHistoryRepository: RecognitionHistoryRepository,
    val collectionsRepository: CollectionsRepository,
    val exploreContentRepository: ExploreContentRepository,
    val syncObjectInfoInCollectionsAndHistoryUseCase: CollectionSyncService
) {
    /**
     * When skip is true, returns success without contacting the session manager.
     */
    suspend fun syncUserProfile(skip: Boolean): Boolean {
        if (skip) {
            return true
        }
        val result = userProfileRepository.syncUser()
        val exception = result.exceptionOrNull()
        if (exception != null) {
            // Timber.tag applies only to the next log call on this thread, so it is set again
            // before each log.
            Timber.tag(TAG)
            Timber.e(exception, "syncUserProfile")
        }
        return result.isSuccess
    }

    suspend fun syncCollections(skip: Boolean): Boolean {
        // The history is updated first, and a failure here does not stop collections from loading.
        val historyUpdate = recognitionHistoryRepository.updateHistory()
        val historyUpdateError = historyUpdate.exceptionOrNull()
        if (historyUpdateError != null) {
            Timber.tag(TAG)
            Timber.e(historyUpdateError, "updateHistory")
        }

        // The same skip flag is forwarded here and logged as fullDataLoad.
        val result = collectionsRepository.loadCollections(skip)
        if (result.isSuccess) {
            Timber.tag(TAG)
            Timber.d("syncCollections: success")
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            Timber.tag(TAG)
            Timber.e(exception, "syncCollections: fullDataLoad=$skip")
        }

        // When collections fail, the object-info sync is skipped.
        if (result.isFailure) {
            return false
        }

        // This runs for both collections and history, even if the history update failed.
        syncObjectInfoInCollectionsAndHistoryUseCase(
            syncCollectionsData = true,
            syncRecognitionHistoryData = true
        )

        // Once collections have succeeded, the result depends only on the history update.
        return historyUpdate.isSuccess
    }

    suspend fun syncExploreContent(): Boolean {
        // Always passes false to updateContent.
        val result = exploreContentRepository.updateContent(false)
        val exception = result.exceptionOrNull()
        if (exception != null) {
            Timber.tag(TAG)
            Timber.e(exception, "syncExploreContent")
        }
        return result.isSuccess
    }
}
