/*
 * Turns each edit-profile UI action into a change of the shared state in viewModel.mvi.state, or
 * into a coroutine on viewModelScope. Dialog flags and the error are set directly, and field edits
 * store the text and may clear a validation error. Save and delete-confirm both check the progress
 * flag first and set it before launching, so a second tap while work runs is ignored. Deletion
 * then runs through OnActionLambda, and saving runs through viewModel.updateProfile.
 */
package editprofile

import androidx.lifecycle.viewModelScope
import app.insect.UiText
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

class EditProfileActionHandler(private val viewModel: EditProfileViewModel) : (EditProfileActionUi) -> Unit {

    override fun invoke(action: EditProfileActionUi) {
        when (action) {
            EditProfileActionUi.BackBtnClicked -> viewModel.navigateBack(EditProfileEventUi.NavigateBack)

            EditProfileActionUi.DeleteAccountClicked -> viewModel.mvi.state.update { state ->
                state.copy(showDeleteProfileWarningDialog = true)
            }

            is EditProfileActionUi.DeleteAccountDialogDismissed -> {
                viewModel.mvi.state.update { state ->
                    state.copy(showDeleteProfileWarningDialog = false)
                }
                // Progress is read after the dialog flag is cleared, and a confirmed delete is
                // dropped while it is true. OnActionLambda resets it only when deletion fails.
                if (action.confirmed && !viewModel.mvi.state.value.progress) {
                    viewModel.mvi.state.update { state -> state.copy(progress = true) }
                    viewModel.viewModelScope.launch { OnActionLambda(viewModel)() }
                }
            }

            EditProfileActionUi.ErrorDialogDismissed -> viewModel.mvi.state.update { state ->
                state.copy(error = null)
            }

            EditProfileActionUi.SaveProfileClicked -> {
                if (!viewModel.mvi.state.value.progress) {
                    // updateAndGet returns the state it wrote, so the check below sees exactly
                    // these results. A blank name such as "  " becomes Invalid, while an empty
                    // email counts as Valid, so the email stays optional.
                    val validated = viewModel.mvi.state.updateAndGet { state ->
                        state.copy(
                            userNameValidationState = if (state.userName.isNotBlank()) {
                                ValidationState.Valid
                            } else {
                                ValidationState.Invalid(UiText.TextRes(2131689800))
                            },
                            userEmailValidationState =
                                if (state.userEmail.isEmpty() || viewModel.emailPattern.matcher(state.userEmail).matches()) {
                                    ValidationState.Valid
                                } else {
                                    ValidationState.Invalid(UiText.TextRes(2131689797))
                                },
                        )
                    }
                    if (validated.userNameValidationState == ValidationState.Valid &&
                        validated.userEmailValidationState == ValidationState.Valid
                    ) {
                        viewModel.mvi.state.update { state -> state.copy(progress = true) }
                        viewModel.viewModelScope.launch { viewModel.updateProfile() }
                    }
                }
            }

            is EditProfileActionUi.UserNameChanged -> {
                // Names longer than 64 characters are ignored
                if (action.name.length <= 64) {
                    // Typing a non-blank name clears an earlier error, but a blank one keeps the
                    // old state. After a failed save with "", typing "a" makes it Valid, and
                    // erasing it again leaves it Valid until the next save.
                    viewModel.mvi.state.update { state ->
                        state.copy(
                            userName = action.name,
                            userNameValidationState = if (action.name.isNotBlank()) {
                                ValidationState.Valid
                            } else {
                                state.userNameValidationState
                            },
                        )
                    }
                }
            }

            is EditProfileActionUi.UserEmailChanged -> {
                // E-mails longer than 64 characters are ignored
                if (action.email.length <= 64) {
                    // This follows the same rule as the name: an empty or pattern-matching email
                    // clears an error at once, while a non-matching one keeps the previous state,
                    // so email errors first appear on save.
                    viewModel.mvi.state.update { state ->
                        state.copy(
                            userEmail = action.email,
                            userEmailValidationState =
                                if (action.email.isEmpty() || viewModel.emailPattern.matcher(action.email).matches()) {
                                    ValidationState.Valid
                                } else {
                                    state.userEmailValidationState
                                },
                        )
                    }
                }
            }
        }
    }
}
