package app.recognition.datasource

/**
 * Times how long this device takes to compress a bundled test image.
 */
interface RecognitionTestImageLocalDataSource {
    suspend fun getTimeMsCompressTestImage(): Long
}
