package app.recognition2

import prefs.firstValueOf
import recognition.RecognitionCounter
import t2.j_2
import x2.f_2
import x2.g_2
import x2.h_2

class RecognitionDataStore(
  private val dataStore: j_2<f_2>
) : RecognitionStore, RecognitionCounter {

  companion object {
    /**
     * These names identify the stored values, so renaming them loses access to data saved under
     * the old names.
     */
    private val takenFreeRecognitionsKey: f_2.a_2<Int> =
      g_2.b("TAKEN_FREE_RECOGNITIONS")
    private val lastRecognitionIdKey: f_2.a_2<Long> =
      g_2.c("LAST_RECOGNITION_ID")
  }

  override suspend fun updateLastRecognitionId(id: Long) {
    h_2.a(dataStore) { preferences ->
      preferences[lastRecognitionIdKey] = id
    }
  }

  /**
   * Returns 0 when no count has been stored.
   */
  override suspend fun getTakenFreeRecognitions(): Int =
    firstValueOf(0, dataStore, takenFreeRecognitionsKey)
}
