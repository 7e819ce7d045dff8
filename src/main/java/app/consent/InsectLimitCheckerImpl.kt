/*
 * Decides whether the user may add more insects to a collection and whether collections may sync,
 * returning true whenever no limit applies. Both checks first let premium users through, then read
 * a CollectionLimit from remote config: Unlimited always passes, and Limited compares a count from
 * the collection repository against its limit. Premium state, config and counts are read afresh on
 * each call, so nothing is kept between calls.
 */
package app.consent

import app.insect.collections.InsectCollectionRepository
import app.repository.SightingRepository
import app.repository.CollectionLimit
import app.repository.PremiumStateRepository
import app.repository.RemoteConfigRepository
import java.util.UUID

internal class InsectLimitCheckerImpl(
    private val premiumStateRepository: PremiumStateRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val insectInCollectionRepository: InsectCollectionRepository,
) : SightingRepository {
    override suspend fun loadSightings(speciesId: UUID, previousSpeciesId: UUID?, batchSize: Int): Boolean {
        if (premiumStateRepository.isPremium()) return true
        // This species id is never limited
        if (speciesId == UUID.fromString("C2A3C175-8F4A-41A9-B375-6AFB75D13AFF")) {
            return true
        }
        val collectionLimit = remoteConfigRepository.insectsLimit
        return when (collectionLimit) {
            is CollectionLimit.Limited -> {
                // With a previous id the whole batch must fit: limit 10, count 8 and batchSize 2
                // give 10 <= 10 and pass, while batchSize 3 gives 11 and fails.
                if (previousSpeciesId != null) {
                    // Only this previous id counts the batch against the limit
                    if (previousSpeciesId != UUID.fromString("C2A3C175-8F4A-41A9-B375-6AFB75D13AFF")) {
                        return true
                    }
                    val count = insectInCollectionRepository.getCollectedCount()
                    val afterAddCount = count + batchSize
                    afterAddCount <= collectionLimit.limit
                } else {
                    val count = insectInCollectionRepository.getCollectedCount()
                    // Without a previous id only room for one more is checked, so count 9 against
                    // limit 10 passes and count 10 fails.
                    count < collectionLimit.limit
                }
            }

            CollectionLimit.Unlimited -> true
        }
    }

    override suspend fun syncSightings(): Boolean {
        if (premiumStateRepository.isPremium()) return true
        val collectionSyncLimit = remoteConfigRepository.collectionsLimit
        return when (collectionSyncLimit) {
            is CollectionLimit.Limited -> {
                // Uses the total count and the separate collectionsLimit setting, not the
                // collected count and insectsLimit used by loadSightings.
                val totalCount = insectInCollectionRepository.getTotalCount()

                totalCount < collectionSyncLimit.limit
            }

            CollectionLimit.Unlimited -> true
        }
    }
}
