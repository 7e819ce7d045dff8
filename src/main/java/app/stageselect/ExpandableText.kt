/*
 * Builds collapsible text panels: a titled section whose body is clamped to four lines until
 * expanded, plus the shared rounded, shadowed panel containers. Expansion is hoisted to the
 * caller. ExpandableSection only reports the toggled value through onExpandedChanged and redraws
 * with whatever expanded is passed back. Whether the expand/collapse label appears comes from a
 * remembered nullable flag that ExpandedStateListener fills in from the text's first layout.
 */
package app.stageselect

import insect.identifier.R
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette
import ui.gradient.ShadowModifiers

@Composable
fun ExpandableText(
    text: String,
    expanded: Boolean,
    onTextLayout: Function1<TextLayoutResult, Unit>,
) {
    // Collapsed text stops at four lines with an ellipsis. Int.MAX_VALUE lifts the limit, and
    // animateContentSize animates the height change between the two.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().animateContentSize(),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        lineHeight = 22.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (expanded) Int.MAX_VALUE else 4,
        onTextLayout = onTextLayout
    )
}

@Composable
fun ResourceText(id: Int) {
    Text(
        text = stringResource(id),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
fun ExpandableSection(
    titleRes: Int,
    text: String,
    expanded: Boolean,
    onExpandedChanged: Function1<Boolean, Unit>,
) {
    // Null means the text has not been measured yet. The listener writes true or false once and
    // never resets it, so later toggles of expanded do not change whether the label is offered.
    var expandedState = remember { mutableStateOf<Boolean?>(null) }

    // The whole panel is the tap target and only asks the caller to flip its value, so expanded
    // false sends true. Nothing here stores the new value.
    ClickablePanel(
        onClick = { onExpandedChanged(!expanded) }
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 22.dp)) {
            ResourceText(titleRes)
            Spacer(modifier = Modifier.height(8.dp))
            // Mode 0 makes the listener read each TextLayoutResult. Because it is remembered with
            // no keys, the same instance and state survive recompositions.
            var onTextLayout = remember { ExpandedStateListener(expandedState, 0) }
            ExpandableText(text, expanded, onTextLayout)

            // Before the first layout the flag is null and counts as false, so the label stays
            // hidden until measurement. A six-line body laid out at four lines reports visual
            // overflow and turns the label on.
            val hasOverflow = expandedState.value ?: false
            if (hasOverflow) {
                Spacer(modifier = Modifier.height(12.dp))
                ExpandLabel(expanded)
            }
        }
    }
}

@Composable
fun ExpandLabel(expanded: Boolean) {
    // The wording and chevron both follow expanded: the expand text with a down chevron when
    // collapsed, and the collapse text with an up chevron when open.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(if (expanded) R.string.common_collapse else R.string.common_expand),
            color = Color(0xFF4B8839),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(if (expanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down),
            contentDescription = null
        )
    }
}

@Composable
fun Panel(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The 16 dp horizontal padding is chained onto the caller's modifier before it is handed to
    // the shadow helper.
    val panelModifier = ShadowModifiers.defaultShadowWithElevation(modifier.padding(horizontal = 16.dp), cornerRadius = 24.dp, elevation = 24.dp, offsetY = 0.dp)
    val shape = RoundedCornerShape(24.dp)
    Surface(
        modifier = panelModifier,
        shape = shape,
        color = Color(0xFFF1F0F8),
        border = BorderStroke(1.dp, Color.Transparent),
        content = content
    )
}

/**
 * Uses the clickable Surface overload, which needs the experimental Material opt-in. Its styling
 * matches Panel.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ClickablePanel(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val panelModifier = ShadowModifiers.defaultShadowWithElevation(modifier.padding(horizontal = 16.dp), cornerRadius = 24.dp, elevation = 24.dp, offsetY = 0.dp)
    Surface(
        onClick = onClick,
        modifier = panelModifier,
        shape = RoundedCornerShape(24.dp),
        color = Color(0xFFF1F0F8),
        border = BorderStroke(1.dp, Color.Transparent),
        content = content
    )
}
