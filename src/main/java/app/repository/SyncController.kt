package app.repository

import kotlinx.coroutines.flow.SharedFlow

/**
 * Decides when to show the rate-the-app prompt; events emits once per prompt.
 */
interface SyncController {
    val events: SharedFlow<Unit>

    fun onItemAddedToCollection()

    fun onAppLaunchedAfterOnboarding()

    fun onRecognitionSuccess()
}
