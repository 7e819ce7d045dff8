package app.account

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.OnboardingAnalyticEvents
import app.media.mapping.map
import app.mvi.createMviDelegate
import app.network.error.ApiException
import app.repository.ImageRepository
import app.repository.PremiumStateRepository
import app.repository.SettingsStore
import app.repository.SpeciesRepository
import app.user.repository.SessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import user.model.UserInfo

/**
 * The account screen: the signed-in user or none, the premium state, and the sign-in and logout
 * processes. The screen's actions are handled in AccountDestination.
 */
class AccountViewModel(
    val savedStateHandle: SavedStateHandle,
    val getSessionManager: SessionManager,
    val imageRepository: ImageRepository,
    premiumStateRepository: PremiumStateRepository,
    val getSpeciesRepository: SpeciesRepository,
    val analytics: OnboardingAnalyticEvents,
    val reviewRepository: SettingsStore,
) : ViewModel() {

    val delegate = createMviDelegate<AccountStateUi, AccountEffect>(AccountStateUi())

    val state: StateFlow<AccountStateUi> = delegate.state.asStateFlow()

    val events: Flow<AccountEffect> = delegate.getEvents()

    init {
        // The user and the premium state are followed for the life of the screen; only
        // registered users are shown, an anonymous one shows the signed-out section.
        viewModelScope.launch {
            combine(getSessionManager.userState, premiumStateRepository.getPremiumFlow()) { user, isPremium ->
                (user as? UserInfo.RealUser)?.map() to isPremium
            }.collect { (currentUser, isPremium) ->
                delegate.state.update { it.copy(currentUser = currentUser, isPremium = isPremium) }
            }
        }
    }

    fun sendEffect(effect: AccountEffect) {
        with(delegate) { sendEvent(effect) }
    }
}

/**
 * Signs in with Google: the credential is linked to the current anonymous user or signed in,
 * then the backend logs the user in and the user's data is synced in the background. An
 * ApiException (no network) returns to Idle; any other failure is shown until dismissed.
 */
internal suspend fun signInWithGoogle(viewModel: AccountViewModel) {
    val state = viewModel.delegate.state
    val request = viewModel.getSpeciesRepository.loadSpecies().getOrElse { e ->
        state.update { it.copy(authProcessState = e.toAuthProcessState()) }
        return
    }
    viewModel.imageRepository.authenticate(request)
        .onSuccess {
            viewModel.analytics.trackSignIn(OnboardingAnalyticEvents.Provider.GOOGLE)
            viewModel.reviewRepository.setNotificationsEnabled(true)
            state.update { it.copy(authProcessState = AuthProcessState.Idle) }
        }
        .onFailure { e ->
            // The provider sign-in is undone, so a later attempt starts from the anonymous user.
            viewModel.getSpeciesRepository.saveSpecies(request.provider)
            state.update { it.copy(authProcessState = e.toAuthProcessState()) }
        }
}

/**
 * Signs the registered user out of the provider, clears the user's local data and logs in anew,
 * which leaves an anonymous user.
 */
internal suspend fun logout(viewModel: AccountViewModel) {
    val state = viewModel.delegate.state
    val user = viewModel.getSessionManager.userState.value as? UserInfo.RealUser
    val result = if (user != null) {
        viewModel.getSpeciesRepository.saveSpecies(user.provider)
    } else {
        Result.success(Unit)
    }
    result
        .onSuccess {
            viewModel.reviewRepository.clearSettings()
            viewModel.imageRepository.loadUserAuth(true).await()
            state.update { it.copy(authProcessState = AuthProcessState.Idle) }
        }
        .onFailure { e ->
            state.update { it.copy(authProcessState = e.toAuthProcessState()) }
        }
}

private fun Throwable.toAuthProcessState(): AuthProcessState =
    if (this is ApiException) AuthProcessState.Idle else AuthProcessState.Error(this)
