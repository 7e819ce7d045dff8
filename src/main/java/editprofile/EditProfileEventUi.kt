/*
 * One-off events of the edit profile screen; NavigateBack closes it.
 */
package editprofile

import app.mvi.UiEvent

sealed interface EditProfileEventUi : UiEvent {
    data object NavigateBack : EditProfileEventUi
}
