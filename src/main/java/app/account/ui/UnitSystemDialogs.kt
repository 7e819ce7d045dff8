/*
 * Shows a full-width dialog with two radio options and a dismiss button for picking a ThemeMode
 * value. UnitSystemDialog wraps UnitSystemCard in a Dialog and passes its own onDismiss straight
 * through as the selection callback. Because of this, a tap on either option or on the dismiss
 * button reports a result at once. Closing the dialog is left to whoever composes it.
 * UnitSystemCard keeps a local copy of the value, which decides which radio is drawn as selected.
 */
package app.account.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.graphics.Color
import app.domain.model.ThemeMode
import dialogs.dismissButton
import dialogs.label
import ui.gradient.sheetSizing

/**
 * Shows the unit system picker; [onDismiss] receives the chosen unit system,
 * or null when the dialog is closed without a selection.
 */
@Composable
fun UnitSystemDialog(
    unitSystem: ThemeMode,
    onDismiss: (ThemeMode?) -> Unit,
) {
    // A back press or outside tap lands here and reports null, the same result as the dismiss
    // button, so the caller cannot tell them apart.
    val onDismissNoSelection: () -> Unit = {
        onDismiss(null)
    }

    // Turning off the platform default width lets the sheetSizing modifier below decide the card's
    // width.
    Dialog(
        onDismissRequest = onDismissNoSelection,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        UnitSystemCard(
            modifier = Modifier.sheetSizing(LocalConfiguration.current),
            unitSystem = unitSystem,
            onUnitSystemSelected = onDismiss
        )
    }
}

@Composable
fun UnitSystemCard(
    modifier: Modifier,
    unitSystem: ThemeMode,
    onUnitSystemSelected: (ThemeMode?) -> Unit,
) {
    // remember has no key, so the value is captured only once; if the caller later passes METRIC
    // instead of IMPERIAL while the card stays composed, the radios keep showing IMPERIAL.
    val unitSystemState = remember { mutableStateOf(unitSystem) }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        color = Color.White,
    ) {
        Column(
            modifier = Modifier.padding(top = 24.dp, bottom = 4.dp)
        ) {
            label(
                text = stringResource(2131689816),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(4.dp))

            val metricSelected = unitSystemState.value == ThemeMode.METRIC
            // Local state is set before the callback, so the radio flips even if the caller keeps
            // the dialog on screen.
            OptionItem(
                textRes = 2131689815, selected = metricSelected, onClick = {
                    unitSystemState.value = ThemeMode.METRIC
                    onUnitSystemSelected(ThemeMode.METRIC)
                }
            )

            // IMPERIAL_US also lights this radio, but tapping it always reports IMPERIAL, so an
            // IMPERIAL_US input that is picked again comes back as IMPERIAL.
            val unitSystem = unitSystemState.value
            val unitSystemSelected =
                unitSystem == ThemeMode.IMPERIAL || unitSystem == ThemeMode.IMPERIAL_US
            OptionItem(
                textRes = 2131689814, selected = unitSystemSelected, onClick = {
                    unitSystemState.value = ThemeMode.IMPERIAL
                    onUnitSystemSelected(ThemeMode.IMPERIAL)
                }
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Aligned to the column's end, then shifted 8dp left by the negative offset.
            dismissButton(
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(x = (-8).dp),
                dismissAction = stringResource(2131689539),
                onDismiss = {
                    onUnitSystemSelected(null)
                }
            )
        }
    }
}

/**
 * Row and RadioButton share one onClick, so tapping the label or the button runs the same action;
 * weight(1f) gives the text all remaining row width.
 */
@Composable
private fun OptionItem(@StringRes textRes: Int, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = onClick
        )
        Text(
            text = stringResource(textRes),
            modifier = Modifier.weight(1f)
        )
    }
}
