package app.tips.data

import app.recognition.model.RecognitionInput

/**
 * Which capture and identification tips were already shown, and the count of successful
 * recognitions.
 */
interface TipsRepository {
    suspend fun resetCameraAttentionTips()

    suspend fun getMultipleResultsTipsShown(): Boolean

    suspend fun setMultipleResultsTipsShown()

    suspend fun setSnapTipsShown()

    suspend fun getSnapTipsShown(): Boolean

    suspend fun updateRecognitionStreak(input: RecognitionInput)

    suspend fun getCameraAttentionTipsShown(): Boolean
}
