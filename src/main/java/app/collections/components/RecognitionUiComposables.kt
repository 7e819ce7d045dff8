/*
 * Draws a labelled single-line text field that shows its focus and validation state, and a card
 * that frames the edit-profile screen content. One remembered interaction source is passed to the
 * TextField, which reports focus through it, and the label reads that focus for its color and
 * weight. The validation state alone decides the error styling: the label color, the trailing
 * button state and the fading message under the field. Value and validation are held by the caller
 * and only shown here; edits go out through onValueChange.
 */
package app.collections.components

import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.account.ui.showFramedContent
import animations.AnimatedFadeVisibility
import app.ui.buttons.RoundedButton
import app.ui.headers.ColorPalette
import editprofile.EditProfileActionUi
import editprofile.EditProfileStateUi
import editprofile.ValidationState

@Composable
fun ValidatedTextField(
    @StringRes label: Int,
    @StringRes hint: Int,
    value: String,
    onValueChange: (String) -> Unit,
    validationState: ValidationState,
    keyboardOptions: KeyboardOptions
) {
    // Remembered so the same source outlives recomposition; the TextField writes focus events into
    // it, which is how the label outside the field learns about focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Only the Invalid case counts as an error; every other ValidationState is styled as valid.
    val isError =
        validationState is ValidationState.Invalid

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(label),
            modifier = Modifier
                .width(90.dp)
                .padding(start = 16.dp),
            color = when {
                // The error check comes first, so a focused invalid field shows the error color
                // rather than primary, while its weight is still SemiBold from the focus check.
                isError -> ColorPalette.error
                isFocused -> ColorPalette.primary
                else -> ColorPalette.textPrimary
            },
            fontWeight = if (isFocused) FontWeight.SemiBold else FontWeight.Medium
        )

        // The Box lets the validation message be aligned to the field's bottom start, inside the
        // field's area rather than in a new row below it.
        Box {
            // All indicator lines are transparent, so the label color and the trailing button are
            // the only visible signs of focus and error.
            TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                placeholder = { Text(stringResource(hint)) },
                trailingIcon = {
                    RoundedButton(
                        buttonUIState =
                        if (isError)
                            app.ui.buttons.RoundedButtonUIState.FinishFailure
                        else
                            app.ui.buttons.RoundedButtonUIState.ReadyForStart,
                    )
                },
                keyboardOptions = keyboardOptions,
                singleLine = true,
                interactionSource = interactionSource,
                colors =
                TextFieldDefaults.textFieldColors(
                    textColor = ColorPalette.textPrimary,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
            )

            // Validation message shown under the field while the value is invalid
            // Drawn at the bottom start of the same Box as the field, and only while isError is
            // true.
            AnimatedFadeVisibility(
                visible = isError,
                modifier = Modifier.align(Alignment.BottomStart),
                content = SubtitleVisibility(validationState),
            )
        }
    }
}


/**
 * Adds 16dp of horizontal padding to the caller's modifier and frames the screen content; actions
 * from the content reach onAction unchanged.
 */
@Composable
fun ResultsCard(modifier: Modifier = Modifier, state: EditProfileStateUi, onAction: (EditProfileActionUi) -> Unit) {
    showFramedContent(
        modifier.padding(horizontal = 16.dp),
    ) {
        // ScreenContent returns a composable lambda that is invoked at once; each action it emits
        // is forwarded to onAction.
        ScreenContent(state) { action -> onAction(action) }()
    }
}
