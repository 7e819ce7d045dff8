/*
 * Gates startup on a flag. When the flag is set, it waits in parallel for a resolved premium
 * state, a true value from getProfile and a completed config fetch, for at most 5000 ms. On
 * timeout it calls markNoPremiumIfUndefined. It then emits true to the collector.
 */
package app.calsalix

import app.domain.model.PremiumState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class AppCalsaLixFlowCoroutine(
    private val context: AppCalsaLixContext
) {
    suspend fun emitAppCalsaLix(
        collector: FlowCollector<Boolean>
    ) {
        val isAppCalsaLixOnSplashEnabled =
            context.appLaunchRepository.isAppCalsaLixOnSplashEnabled()

        // Timber.tag sets the tag for the next log call only, which is why it is repeated before
        // every Timber.d below.
        Timber.tag(TAG)
        Timber.d("isAppCalsaLixOnSplashEnabled: $isAppCalsaLixOnSplashEnabled")

        if (isAppCalsaLixOnSplashEnabled) {
            // Waits for premium state, consent info and remote config in parallel, bounded by the timeout
            withTimeoutOrNull(TIMEOUT_MS) {
                // The launches are children of the timeout's scope, so joinAll returns only when
                // all three waits finish, and a timeout cancels any that are still waiting.
                joinAll(
                    launch {
                        val premiumState = context.premiumStateRepository.premiumStatusFlow
                            .first { it != PremiumState.UNDEFINED }
                        Timber.tag(TAG)
                        Timber.d("AppCalsaLix: premiumState: $premiumState")
                    },
                    launch {
                        context.userConsentStatusInteractor.getProfile().first { it }
                        Timber.tag(TAG)
                        Timber.d("AppCalsaLix: userConsentInfoReceived: consentRequired=${context.userConsentStatusInteractor.isReady()}")
                    },
                    launch {
                        context.remoteConfigRepository.fetchCompletedFlow.first { it }
                        Timber.tag(TAG)
                        Timber.d("AppCalsaLix: remoteConfigUpdateSuccessful")
                    }
                )
            } ?: run {
                Timber.tag(TAG)
                Timber.d("AppCalsaLix: Timeout")
                // Reached only on timeout: withTimeoutOrNull returns null then, while a finished
                // joinAll yields a non-null Unit.
                context.premiumStateRepository.markNoPremiumIfUndefined()
            }
        }
        Timber.tag(TAG)
        Timber.d("AppCalsaLix: Finished")
        // Runs when the flag is off, after all waits finish, or after a timeout.
        collector.emit(true)
    }

    companion object {
        private const val TIMEOUT_MS = 5000L
        private const val TAG = "AppCalsaLix"
    }
}
