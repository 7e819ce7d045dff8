/*
 * Runs account deletion. On success it sends NavigateBack, and on failure it stores the error and
 * clears progress so the user can retry.
 */
package editprofile

import kotlinx.coroutines.flow.update

class OnActionLambda(private val viewModel: EditProfileViewModel) {

    suspend operator fun invoke() {
        viewModel.deleteAccount()
            .onSuccess { viewModel.navigateBack(EditProfileEventUi.NavigateBack) }
            .onFailure {
                // Only this branch resets progress, because on success the screen is left and the
                // flag stays true.
                viewModel.mvi.state.update { state ->
                    state.copy(
                        progress = false,
                        error = it
                    )
                }
            }
    }
}
