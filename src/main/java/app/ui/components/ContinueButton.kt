/*
 * Draws a Material 3 button whose content is either a progress spinner or the Continue label, and
 * the caller's loading flag decides both the content and whether taps reach onClick.
 */
package app.ui.components

import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import insect.identifier.R

/**
 * The Continue button; while loading it shows a progress indicator and ignores taps.
 */
@Composable
fun ContinueButton(
    loading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = !loading,
    ) {
        // Either the spinner or the label is drawn, never both, so the button can change width as
        // loading flips.
        if (loading) {
            CircularProgressIndicator()
        } else {
            Text(text = stringResource(R.string.continue_button))
        }
    }
}
