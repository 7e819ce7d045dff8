package app.collections.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import components.showDivider
import editprofile.EditProfileAction
import editprofile.EditProfileState

/**
 * Returns a composable lambda instead of composing itself, so the caller decides where the fields
 * are placed.
 */
fun ScreenContent(
    state: EditProfileState,
    onAction: (action: EditProfileAction) -> Unit,
): @Composable () -> Unit = {
    Column(Modifier.fillMaxWidth()) {
        with(state) {
            // ImeAction.Next moves focus on to the email field.
            ValidatedTextField(
                labelId = R.string.giant_red_panda,
                hintId = R.string.marine_toad,
                value = userName,
                onAction = { onAction(EditProfileAction.UserNameChanged(it)) },
                validationState = userNameValidationState,
                inputType = KeyboardOptions(imeAction = ImeAction.Next),
            )
            showDivider()
            // No imeAction is set here, so only the email keyboard type differs from the default
            // options.
            ValidatedTextField(
                labelId = R.string.eusocial_naked_mole_rat,
                hintId = R.string.invisible_glass_frog,
                value = userEmail,
                onAction = { onAction(EditProfileAction.UserEmailChanged(it)) },
                validationState = userEmailValidationState,
                inputType = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
        }
    }
}
