/*
 * Stores tip-display flags and a recognition counter in a Preferences DataStore, each under a key
 * declared in the companion object. Getters read one value with a fallback, and setters write a
 * fixed value. Callers need no call order beyond ordinary suspend calls.
 */
package app.tips.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import app.recognition.model.RecognitionInput
import datastore2.firstValueOf
import datastore2.increment
import datastore2.updateValue

class DataStoreTipsRepository(
    private val dataStore: DataStore<Preferences>,
) : TipsRepository {

    /**
     * Writes false, while the getter below falls back to true, so the camera-attention flag reads
     * true until this first runs.
     */
    override suspend fun resetCameraAttentionTips() {
        dataStore.updateValue(false, cameraAttentionTipsFirstShown)
    }

    override suspend fun getMultipleResultsTipsShown(): Boolean =
        dataStore.firstValueOf(false, multipleResultsTipsShown)

    override suspend fun setMultipleResultsTipsShown() {
        dataStore.updateValue(true, multipleResultsTipsShown)
    }

    override suspend fun setSnapTipsShown() {
        dataStore.updateValue(true, snapTipsShown)
    }

    override suspend fun getSnapTipsShown(): Boolean =
        dataStore.firstValueOf(false, snapTipsShown)

    /**
     * Counts a recognition only when its trackingId differs from the last one stored, so the ids
     * 5, 5, 7, 5 in turn raise the count three times.
     */
    override suspend fun updateRecognitionStreak(input: RecognitionInput) {
        val lastRecognitionTs = dataStore.firstValueOf(-1L, lastSuccessRecognitionsTs)
        // a recognition whose timestamp is already stored is not counted again
        if (lastRecognitionTs == input.trackingId) return
        dataStore.updateValue(input.trackingId, lastSuccessRecognitionsTs)
        dataStore.increment(successRecognitionsCount)
    }

    override suspend fun getCameraAttentionTipsShown(): Boolean =
        dataStore.firstValueOf(true, cameraAttentionTipsFirstShown)

    /**
     * The key strings are what gets persisted, so renaming one leaves the old value behind and the
     * getter returns its fallback.
     */
    companion object {
        val cameraAttentionTipsFirstShown = booleanPreferencesKey("CAMERA_ATTENTION_TIPS_FIRST_SHOWN")
        val snapTipsShown = booleanPreferencesKey("KEY_CAMERA_SNAP_TIPS_SHOWN")
        val multipleResultsTipsShown = booleanPreferencesKey("MULTIPLE_RESULTS_TIPS_SHOWN")
        val successRecognitionsCount = intPreferencesKey("SUCCESS_RECOGNITIONS_COUNT")
        val lastSuccessRecognitionsTs = longPreferencesKey("LAST_SUCCESS_RECOGNITIONS_TS")
    }
}
