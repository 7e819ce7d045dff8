/*
 * Gates haptic feedback on a user preference. The preference flow is held as a StateFlow in the
 * given scope, and setFlag asks the current activity's decor view to perform the given feedback
 * constant when the preference is on or the call forces it.
 */
package app.provider

import app.data.repository.PreferencesRepository
import app.ui2.ActivityProvider
import app.ui2.FlagSetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import logging.AppLog

class HapticFeedbackProvider(
    scope: CoroutineScope,
    userRepository: PreferencesRepository,
    private val activityProvider: ActivityProvider
) : FlagSetter {

    /**
     * Eagerly starts collecting at construction; until the repository emits, value stays true, so
     * feedback is allowed by default.
     */
    val hapticEnabledFlow: StateFlow<Boolean> = userRepository
        .observeHapticEnabled()
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = true
        )

    override fun setFlag(hapticCode: Int, forcePerform: Boolean) {
        with(AppLog) {
            tag("HapticFeedbackProvider")
            log("makeHapticFeedback: forcePerform=$forcePerform hapticEnabled=${hapticEnabledFlow.value}")
        }

        if (hapticEnabledFlow.value || forcePerform) {
            // With no activity or no window, the safe calls skip the feedback silently.
            activityProvider.activity?.window?.decorView
                ?.performHapticFeedback(hapticCode)
        }
    }
}
