/*
 * Draws a tappable hint card that sits above the navigation bar, centred horizontally with spacing
 * below it. It always shows an icon and label row, and adds a second line of text under that row
 * only while `expanded` is true. The card keeps no state of its own: a tap reports the current
 * `expanded` value through the callback, and the caller decides what changes.
 */
package app.camera3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.headers.ColorPalette
import androidx.compose.foundation.layout.navigationBarsPadding
import insect.identifier.R

/**
 * The click handler passes `expanded` as it stands, not its opposite.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpandToggle(
    modifier: Modifier,
    expanded: Boolean,
    onExpandedStateChanged: (Boolean) -> Unit
) {
    // navigationBarsPadding keeps the card and its bottom spacer clear of the system navigation
    // bar.
    Column(
        modifier = modifier.fillMaxWidth().navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Surface(
                onClick = { onExpandedStateChanged(expanded) },
                modifier = Modifier.padding(horizontal = 24.dp),
                shape = RoundedCornerShape(16.dp),
                color = Color(0xCCF7F3ED),
                content = {
                    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally, content = {
                        EmptyState()
                        if (expanded) {
                            // The hint is added only in the expanded state, so the card grows
                            // taller by one text block when it expands.
                            ExpandHint()
                        }
                    })
                }
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.expand_toggle_bottom_spacing)))
        }
    )
}

/**
 * An icon, an 8dp gap and the label, laid out in one row.
 */
@Composable
fun EmptyState() {
    Row(
        content = {
            Image(painter = painterResource(R.drawable.ic_expand_more_black_24dp), contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(R.string.expand_toggle_empty_state_text),
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    )
}

/**
 * The 4dp top padding separates the hint from the row above. The 18sp line height spaces out
 * wrapped lines of the 12sp centred text.
 */
@Composable
fun ExpandHint() = Text(
    stringResource(R.string.expand_toggle_expand_hint),
    Modifier.padding(top = 4.dp),
    color = Color(0xFF1715A8),
    fontSize = 12.sp,
    fontWeight = FontWeight.W900,
    textAlign = TextAlign.Center,
    lineHeight = 18.sp
)
