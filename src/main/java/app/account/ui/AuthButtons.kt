/*
 * Draws the sign-in top bar: a full-width column that reserves the status bar height, then a 64dp
 * row with a back icon, the sign-in title and, when allowed, a skip button. One fraction derived
 * from desiredWidthPx sets both the column's background alpha and the title's alpha, so they fade
 * together. Taps are reported only by calling onAction with an AppEvent, and the bar keeps no
 * state of its own.
 */
package app.account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.events.AppEvent
import widgets.iconButton
import widgets.titleText

// Top bar whose background and title fade in as desiredWidthPx approaches 100dp
@Composable
fun showAuthButtons(
    modifier: Modifier = Modifier,
    canSkip: Boolean,
    desiredWidthPx: Int,
    onAction: (AppEvent) -> Unit
) {
    val density = LocalDensity.current
    // It is rebuilt only when desiredWidthPx changes, and since WidthFraction is itself a () ->
    // Float it serves directly as the derivedStateOf calculation. For example, at density 2.5,
    // 100dp is 250px, so 125px gives 0.5 and 300px clamps to 1.
    val widthFraction = remember(desiredWidthPx) { derivedStateOf(WidthFraction(desiredWidthPx, density)) }
    Column(
        modifier = Modifier.fillMaxWidth().background(
            Color(0xFFF5E3D9).copy(alpha = widthFraction.value),
            RectangleShape
        )
    ) {
        // This pushes the row below the status bar while the tinted background still spans behind
        // it.
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp).padding(start = 8.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            iconButton(
                id = painterResource(R.drawable.ic_back),
                showBackground = false,
                onClick = { onAction(AppEvent.SystemBackClicked) }
            )
            // weight(1f) takes the leftover row width, which keeps the skip button at the end.
            titleText(
                modifier = Modifier.weight(1f)
                    .padding(start = 8.dp, end = 8.dp)
                    .graphicsLayer { alpha = widthFraction.value },
                text = stringResource(R.string.title_sign_in)
            )
            // Without canSkip no skip button is added, and the title runs to the row's end
            // padding.
            if (canSkip) {
                Button(
                    modifier = Modifier.height(40.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    enabled = true,
                    onClick = action@{ onAction(AppEvent.ContinueClicked); }
                ) {
                    val editContext = LocalContext.current
                    titleText(modifier = Modifier, text = editContext.getString(R.string.label_skip))
                }
            }
        }
    }
}
