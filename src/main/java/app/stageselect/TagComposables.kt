/*
 * Draws an impacts panel: a title, then for each ImpactEntryUi a fixed-width label, a thin
 * vertical divider and a wrapping row of tinted tags, with an optional description below. The
 * divider's height comes from the tag row's measured size, which is kept in remembered state and
 * applied on the next recomposition.
 */
package app.stageselect

import app.ui.headers.ColorPalette
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.species.info.ImpactEntryUi
import app.species.info.ImpactTagUi
import app.species.info.InfoItem
import app.ui.util.resolveComposeText
import insect.identifier.R

/**
 * On first composition flowRowHeight is 0, so the divider has no height until onSizeChanged
 * reports the tag row's size and the state change triggers recomposition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ImpactEntry(
    data: ImpactEntryUi,
) {
    // measured height of the tag row, used for the divider's height
    val flowRowHeight = remember { mutableIntStateOf(0) }
    Column(horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = data.name.resolveComposeText().toString(),
                modifier = Modifier.width(90.dp).padding(top = 4.dp),
                color = ColorPalette.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            // Converts the measured pixel height to dp at the current density; the vertical
            // padding comes before background, so the painted line is 8dp shorter. For example,
            // 120px at density 3 gives 40dp, of which 32dp is painted.
            Spacer(
                Modifier
                    .width(1.dp)
                    .height(with(LocalDensity.current) { flowRowHeight.intValue.toDp() })
                    .padding(vertical = 4.dp)
                    .background(Color(0x29004040), RectangleShape)
            )
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the tags the width left after the 90dp label, 1dp divider and 16dp
            // gap, and tags wrap onto new lines when a line is full.
            FlowRow(
                modifier = Modifier
                    .onSizeChanged { flowRowHeight.intValue = it.height }
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                data.tags.forEach { ImpactTag(tag = it) }
            }
        }
        // Null, empty or whitespace-only descriptions draw nothing, including the 8dp spacer.
        data.description?.takeIf { it.isNotBlank() }?.let {
            Spacer(Modifier.height(8.dp))
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                lineHeight = 22.sp,
            )
        }
    }
}

@Composable
fun ImpactTag(
    modifier: Modifier = Modifier,
    tag: ImpactTagUi
) {
    // RoundedCornerShape with an Int takes a percent, so each corner radius is 10% of the tag's
    // smaller side; the fill is one of two fixed translucent colors, picked by tag.positive.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(10),
        color = Color(if (tag.positive) 0x284F9F65 else 0x28E33B54),
    ) {
        TextLabelContent(tag)
    }
}

@Composable
fun ImpactsSection(data: InfoItem.ImpactsItem) {
    Panel {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 22.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ResourceText(R.string.lbl_impacts_title)
            // One ImpactEntry per entry, in list order, kept 8dp apart by the column's spacing.
            data.impactEntries.forEach {
                ImpactEntry(it)
            }
        }
    }
}
