package app.recognition2

/** Records the last counted recognition; RecognitionDataStore implements it. */
interface RecognitionStore {
    suspend fun updateLastRecognitionId(id: Long)
}
