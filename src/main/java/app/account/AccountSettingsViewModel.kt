package app.account

import settings.PreferencesRepository
import urls.AppUrlsProvider
import mvi.createMviDelegate
import app.repository.SessionStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountSettingsViewModel(
    val userSettingsRepository: PreferencesRepository,
    val appUrlsProvider: AppUrlsProvider,
    val userConsentStatusInteractor: SessionStore,
) : ViewModel() {

    /**
     * Starts from the AccountSettingsStateUi defaults until the init load finishes.
     */
    val state = createMviDelegate(initialState = AccountSettingsStateUi())

    /**
     * As an extension, `this` here is the receiver ViewModel, which is passed to dispatch.
     */
    fun ViewModel.onEvent(event: AccountEvent) {
        state.dispatch(this, event)
    }

    init {
        // All three preferences are read before one state update, so the screen changes once, not
        // three times.
        viewModelScope.launch {
            val unitSystem = userSettingsRepository.getUnitSystem()
            val saveMedia = userSettingsRepository.getSaveMedia()
            val useHaptic = userSettingsRepository.getUseHaptic()
            // Copying from oldState keeps showUnitSystemDialog as it is.
            state.mutableState.update { oldState ->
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
