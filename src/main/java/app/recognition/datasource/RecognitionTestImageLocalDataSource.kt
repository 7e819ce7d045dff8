package app.recognition.datasource

import app.recognition.model.RecognitionConfig

/**
 * Times how long this device takes to compress a bundled test image, and compresses it ahead in a
 * loaded config's upload format.
 */
interface RecognitionTestImageLocalDataSource {
    suspend fun getTimeMsCompressTestImage(): Long

    suspend fun prepare(params: RecognitionConfig)
}
