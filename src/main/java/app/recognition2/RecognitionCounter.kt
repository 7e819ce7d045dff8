package app.recognition2

/** The number of free recognitions taken so far; RecognitionDataStore implements it. */
interface RecognitionCounter {
    suspend fun getTakenFreeRecognitions(): Int
}
