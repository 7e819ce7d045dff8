/*
 * Turns collection, launch and recognition milestones into one-shot "rate us" signals on a shared
 * flow. Each handler reads its remote-config switches on the calling thread and returns at once if
 * they are off. Otherwise it starts a coroutine on the IO dispatcher in the injected scope, reads
 * a stored counter and checks it for an exact value. On a match it waits a fixed delay and then
 * emits Unit.
 */
package app.consent

import app.ratereview.DatabaseHolder
import app.repository.SyncController
import app.repository.RemoteConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class RateUsInteractorImpl(
    private val scope: CoroutineScope,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val rateUsRepository: DatabaseHolder,
) : SyncController {
    /**
     * It has no replay and no buffer, so an emit made while nothing collects events is dropped.
     * Each emit also suspends until the current collectors have taken it.
     */
    private val mutableEvents = MutableSharedFlow<Unit>()
    override val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    override fun onItemAddedToCollection() {
        val isFirstAddedItemEventOn = remoteConfigRepository.rateUs1stAdded
        Timber.tag(TAG).d(
            "onItemAddedToCollection: isFirstAddedItemEventOn=$isFirstAddedItemEventOn"
        )
        if (!isFirstAddedItemEventOn) return
        scope.launch(Dispatchers.IO) {
            val count = rateUsRepository.getAddedItemsCount()
            Timber.tag(TAG).d(
                "onItemAddedToCollection: count=$count"
            )
            // This is an exact match, so the event fires only when the stored count is exactly 1.
            // A count of 0 or 2 is ignored.
            if (count != 1) return@launch
            Timber.tag(TAG).d(
                "onItemAddedToCollection: show rate us in 1 sec"
            )
            // The delay runs inside the launched coroutine, so the caller is never blocked.
            // Cancelling the scope during the wait drops the event.
            delay(1000)
            mutableEvents.emit(Unit)
        }
    }

    override fun onAppLaunchedAfterOnboarding() {
        val isThirdLaunchOn = remoteConfigRepository.rateUs3rdLaunch
        Timber.tag(TAG).d(
            "onAppLaunchedAfterOnboarding: isThirdLaunchOn=$isThirdLaunchOn"
        )
        if (!isThirdLaunchOn) return
        scope.launch(Dispatchers.IO) {
            val count = rateUsRepository.getAppLaunchCount()
            Timber.tag(TAG).d(
                "onAppLaunchedAfterOnboarding: count=$count"
            )
            // As with the other handlers, only an exact count of 3 triggers the event.
            if (count != 3) return@launch
            Timber.tag(TAG).d(
                "onAppLaunchedAfterOnboarding: show rate us in 2 sec"
            )
            delay(2000)
            mutableEvents.emit(Unit)
        }
    }

    override fun onRecognitionSuccess() {
        val isFirstRecognitionOn = remoteConfigRepository.rateUs1stRec
        val isSecondRecognitionOn = remoteConfigRepository.rateUs2ndRec
        Timber.tag(TAG).d(
            "onRecognitionSuccess: isFirstRecognitionOn=$isFirstRecognitionOn isSecondRecognitionOn=$isSecondRecognitionOn"
        )
        // Both switches are captured before the launch, so the coroutine uses these values even if
        // the config changes while the count loads.
        if (!isFirstRecognitionOn && !isSecondRecognitionOn) return
        scope.launch(Dispatchers.IO) {
            val count = rateUsRepository.getRecognitionsCount()
            Timber.tag(TAG).d(
                "onRecognitionSuccess: count=$count"
            )
            // The event goes ahead only if an enabled switch matches its count. Example: the first
            // switch is off and the second is on. A count of 1 makes both clauses true, so it
            // returns. A count of 2 makes the second clause false, so the event fires.
            if ((!isFirstRecognitionOn || count != 1) &&
                (!isSecondRecognitionOn || count != 2)
            ) {
                return@launch
            }
            Timber.tag(TAG).d(
                "onRecognitionSuccess: show rate us in 3 sec"
            )
            delay(3000)
            mutableEvents.emit(Unit)
        }
    }

    private companion object {
        const val TAG = "RateUs"
    }
}
