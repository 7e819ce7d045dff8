/*
 * Keeps account settings state in an MVI delegate, loads stored preferences and consent status
 * once on creation, and forwards UI events through the delegate. Helper classes toggle and update
 * settings by reaching its public repositories and delegate state directly.
 */
package app.account

import app.data.repository.PreferencesRepository
import app.provider.AppUrlsProvider
import app.mvi.createMviDelegate
import app.repository.SessionStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountSettingsViewModel(
    val userSettingsRepository: PreferencesRepository,
    val appUrlsProvider: AppUrlsProvider,
    val userConsentStatusInteractor: SessionStore,
) : ViewModel() {

    val delegate = createMviDelegate<AccountSettingsStateUi, AccountEvent>(initialState = AccountSettingsStateUi())

    /**
     * Read-only view the UI collects; writes go through delegate.state.
     */
    val state = delegate.state.asStateFlow()

    /**
     * Sent from viewModelScope, so the caller never suspends.
     */
    fun onEvent(event: AccountEvent) {
        with(delegate) { sendEvent(event) }
    }

    init {
        viewModelScope.launch {
            val unitSystem = userSettingsRepository.getUnitSystem()
            val saveMedia = userSettingsRepository.getSaveMedia()
            val useHaptic = userSettingsRepository.getUseHaptic()
            // One atomic update, so observers never see preferences half-loaded; the lambda may
            // rerun under contention, rereading isActive.
            delegate.state.update { oldState ->
                oldState.copy(
                    unitSystem = unitSystem,
                    saveMedia = saveMedia,
                    useHaptic = useHaptic,
                    hasConsentSettings = userConsentStatusInteractor.isActive()
                )
            }
        }
    }
}
