package editprofile

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.mapping.map
import app.mvi.MviDelegate
import app.mvi.createMviDelegate
import app.repository.ImageRepository
import app.repository.SettingsStore
import app.repository.SpeciesRepository
import app.user.repository.SessionManager
import java.util.regex.Pattern
import kotlinx.coroutines.flow.update
import user.model.UserInfo

/**
 * Edits the registered user's name and e-mail, and deletes the account. Actions come through
 * EditProfileActionHandler.
 */
class EditProfileViewModel(
    val getSessionManager: SessionManager,
    val imageRepository: ImageRepository,
    val getSpeciesRepository: SpeciesRepository,
    val settingsStore: SettingsStore,
) : ViewModel() {

    val mvi: MviDelegate<EditProfileStateUi, EditProfileEventUi> = createMviDelegate(EditProfileStateUi())

    val emailPattern: Pattern = Patterns.EMAIL_ADDRESS

    init {
        // The form starts from the stored profile.
        (getSessionManager.userState.value as? UserInfo.RealUser)?.let { user ->
            mvi.state.update {
                it.copy(
                    avatar = user.map().avatar,
                    userName = user.displayName.orEmpty(),
                    userEmail = user.email.orEmpty(),
                )
            }
        }
    }

    fun navigateBack(event: EditProfileEventUi) {
        with(mvi) { sendEvent(event) }
    }

    /**
     * Saves the name and e-mail (an empty e-mail is saved as none) and closes the screen; a
     * failure clears progress and is shown.
     */
    suspend fun updateProfile() {
        val state = mvi.state.value
        val user = getSessionManager.userState.value as? UserInfo.RealUser
            ?: return mvi.state.update { it.copy(progress = false, error = IllegalStateException("No registered user")) }
        getSessionManager.updateProfile(
            user.copy(displayName = state.userName, email = state.userEmail.ifEmpty { null })
        )
            .onSuccess { navigateBack(EditProfileEventUi.NavigateBack) }
            .onFailure { e -> mvi.state.update { it.copy(progress = false, error = e) } }
    }

    /**
     * Deletes the account on the backend, then with its provider (which signs out), clears the
     * user's local data and logs in anew as an anonymous user.
     */
    suspend fun deleteAccount(): Result<Unit> {
        val user = getSessionManager.userState.value as? UserInfo.RealUser
            ?: return Result.failure(IllegalStateException("No registered user"))
        imageRepository.deleteUserAccount().onFailure { return Result.failure(it) }
        return getSpeciesRepository.deleteSpecies(user.provider).onSuccess {
            settingsStore.clearSettings()
            DeleteAccountLambda(this)()
        }
    }
}
