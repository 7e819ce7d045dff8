/*
 * Counts free recognitions taken, in a Preferences DataStore. The last counted recognition id is
 * stored with the count, so repeating the latest id does not count again.
 */
package app.recognition2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import datastore2.firstValueOf

class RecognitionDataStore(
  private val dataStore: DataStore<Preferences>
) : RecognitionStore, RecognitionCounter {

  companion object {
    private val takenFreeRecognitionsKey: Preferences.Key<Int> =
      intPreferencesKey("TAKEN_FREE_RECOGNITIONS")
    private val lastRecognitionIdKey: Preferences.Key<Long> =
      longPreferencesKey("LAST_RECOGNITION_ID")
  }

  override suspend fun updateLastRecognitionId(id: Long) {
    // The check and both writes run in one edit transaction. With stored id 5 and count 2, id 7
    // gives count 3, and 7 again leaves it at 3. The first call ever gives count 1.
    dataStore.edit { preferences ->
      // A recognition id not counted before takes one more free recognition.
      if (preferences[lastRecognitionIdKey] != id) preferences[takenFreeRecognitionsKey] = (preferences[takenFreeRecognitionsKey] ?: 0) + 1
      preferences[lastRecognitionIdKey] = id
    }
  }

  override suspend fun getTakenFreeRecognitions(): Int =
    dataStore.firstValueOf(0, takenFreeRecognitionsKey)
}
