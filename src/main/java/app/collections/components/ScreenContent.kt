/*
 * Provides the profile form body as a composable lambda. It is a column with a user name field and
 * an email field, separated by a divider. Each field shows its value and validation state from
 * EditProfileStateUi and sends edits out as actions.
 */
package app.collections.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.account.ui.showDivider
import editprofile.EditProfileActionUi
import editprofile.EditProfileStateUi
import insect.identifier.R

/**
 * This function is not composable itself. The returned lambda must be invoked inside composition,
 * and it shows the state passed in here.
 */
fun ScreenContent(
    state: EditProfileStateUi,
    onAction: (action: EditProfileActionUi) -> Unit,
): @Composable () -> Unit = {
    Column(Modifier.fillMaxWidth()) {
        with(state) {
            // The field displays state.userName, so typed text appears only after whoever handles
            // UserNameChanged updates the state.
            ValidatedTextField(
                label = R.string.giant_red_panda,
                hint = R.string.marine_toad,
                value = userName,
                onValueChange = { onAction(EditProfileActionUi.UserNameChanged(it)) },
                validationState = userNameValidationState,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            )
            showDivider()
            ValidatedTextField(
                label = R.string.eusocial_naked_mole_rat,
                hint = R.string.invisible_glass_frog,
                value = userEmail,
                onValueChange = { onAction(EditProfileActionUi.UserEmailChanged(it)) },
                validationState = userEmailValidationState,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
        }
    }
}
