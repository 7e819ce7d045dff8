package app.repository

import app.ai.AiInsectModel
import app.state.AppBannerState
import kotlinx.coroutines.flow.StateFlow

/**
 * Values read from remote config, with the app's defaults until the first fetch ends.
 */
interface RemoteConfigRepository {
    val fetchCompletedFlow: StateFlow<Boolean>

    val identificationsLimit: CollectionLimit

    val attentionAlertFrequency: Int

    val collectionsLimit: CollectionLimit

    val insectsLimit: CollectionLimit

    val rateUs1stRec: Boolean

    val rateUs2ndRec: Boolean

    val rateUs3rdLaunch: Boolean

    val rateUs1stAdded: Boolean

    val launchOffer: AppBannerState

    val aiInsectModel: AiInsectModel

    val controlGroup: Int

    /**
     * Suspends until the first fetch attempt has ended.
     */
    suspend fun awaitFetchCompleted(): RemoteConfigRepository
}
