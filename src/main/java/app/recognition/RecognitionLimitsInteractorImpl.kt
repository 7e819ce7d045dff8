package app.recognition

import app.recognition2.RecognitionCounter
import app.recognition2.RecognitionStore
import app.repository.CollectionLimit
import app.repository.PremiumStateRepository
import app.repository.RemoteConfigRepository

/**
 * The free-recognition limit over the remote-config identifications limit and the recognition
 * counter kept in the preferences DataStore.
 */
internal class RecognitionLimitsInteractorImpl(
    private val premiumStateRepository: PremiumStateRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val recognitionStore: RecognitionStore,
    private val recognitionCounter: RecognitionCounter,
) : RecognitionLimitsInteractor {
    override suspend fun isAllowed(): Boolean {
        if (premiumStateRepository.isPremium()) return true
        return when (val limit = remoteConfigRepository.identificationsLimit) {
            is CollectionLimit.Limited -> recognitionCounter.getTakenFreeRecognitions() < limit.limit
            CollectionLimit.Unlimited -> true
        }
    }

    override suspend fun checkLimits(trackingId: Long) {
        // Only free recognitions are taken from the limit.
        if (premiumStateRepository.isPremium()) return
        recognitionStore.updateLastRecognitionId(trackingId)
    }
}
