/*
 * Runs the app startup steps in a fixed order. Version checks come first, then purchase
 * consumption, which decides the analytics limitation, then the launch count. User auth is awaited
 * before user id collection starts, and the settings are saved last.
 */
package app.main.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun StartViewModel.startupSequence() {
    runFirstLaunchChecks()

    // A consumed purchase also tracks the launch; both branches set the analytics limitation, so
    // it is always set once.
    if (appLaunch.consumePurchase()) {
        appLaunchTracker.trackAppLaunch()
        amplitude.setupAnalyticLimitation(true)
    } else {
        amplitude.setupAnalyticLimitation(false)
    }
    // The launch counter is bumped on the first launch or while no launch has been counted yet
    if (onboardingFirstLaunch.isFirstLaunch() || appLaunch.getAppLaunchCount() == 0) {
        Timber.i("incrementAppLaunchCount")
        appLaunch.incrementAppLaunchCount()
    }

    val authJob = userAuth.loadUserAuth(isNewUser = false)
    // Waits here so that user id collection begins only after auth has loaded.
    authJob.await()

    startJob?.cancel()
    startJob = viewModelScope.launch {
        UserIdCollectionCoroutine(this@startupSequence)()
    }

    userData.saveSettings()
    userData.setNotificationsEnabled(false)
}
