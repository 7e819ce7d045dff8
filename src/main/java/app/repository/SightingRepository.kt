package app.repository

import java.util.UUID

/**
 * The free-plan limits on collections: whether insects may be added and whether a new collection
 * may be created.
 */
interface SightingRepository {
    /**
     * previousSpeciesId may be null.
     */
    suspend fun loadSightings(speciesId: UUID, previousSpeciesId: UUID?, batchSize: Int): Boolean

    suspend fun syncSightings(): Boolean
}
