/*
 * Holds the immutable screen state: avatar, field texts with their validation results, a progress
 * flag that blocks repeated work, dialog visibility and any error to show.
 */
package editprofile

import app.insect.ImageSource
import app.mvi.UiState

data class EditProfileStateUi(
    val avatar: ImageSource = ImageSource.NoImage,
    val userName: String = "",
    val userEmail: String = "",
    val userNameValidationState: ValidationState = ValidationState.Valid,
    val userEmailValidationState: ValidationState = ValidationState.Valid,
    val progress: Boolean = false,
    val showDeleteProfileWarningDialog: Boolean = false,
    val error: Throwable? = null,
) : UiState
