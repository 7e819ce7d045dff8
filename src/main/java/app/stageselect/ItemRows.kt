/*
 * Builds the active-seasons card: a titled panel whose body lists one rounded, coloured chip per
 * season flag that is set on the item. ColoredLabel draws each chip, and ItemCard decides which
 * chips appear and in what order.
 */
package app.stageselect

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.species.info.InfoItem
import androidx.compose.ui.unit.sp

/**
 * Surface clips and fills the rounded shape with color, and the padded Text sets the chip's size,
 * so longer labels give wider chips.
 */
@Composable
fun ColoredLabel(color: Color, textColor: Color, text: String) {
    val shape = RoundedCornerShape(10.dp)
    Surface(
        shape = shape,
        color = color
    ) {
        // A lineHeight equal to fontSize keeps the single line tight, so the chip's height comes
        // mostly from the 6dp vertical padding.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp,
        )
    }
}

@Composable
fun ItemCard(item: InfoItem.ActiveSeasons) {
    Panel {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 22.dp)
        ) {
            ResourceText(R.string.active_seasons)
            Spacer(modifier = Modifier.height(8.dp))
            // FlowRow moves chips onto a new line when they exceed the width, with 8dp gaps both
            // across and between lines.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Chips always appear in winter, spring, summer, fall order, each with its own
                // background and text colour. If no flag is set, the row is empty but the title
                // still shows.
                if (item.winter) {
                    ColoredLabel(
                        color = Color(4292208114L),
                        textColor = Color(4282211446L),
                        text = stringResource(R.string.winter)
                    )
                }
                if (item.spring) {
                    ColoredLabel(
                        color = Color(4292536527L),
                        textColor = Color(4283265841L),
                        text = stringResource(R.string.spring)
                    )
                }
                if (item.summer) {
                    ColoredLabel(
                        color = Color(4294173115L),
                        textColor = Color(4286539783L),
                        text = stringResource(R.string.summer)
                    )
                }
                if (item.fall) {
                    ColoredLabel(
                        color = Color(4294562755L),
                        textColor = Color(4288174105L),
                        text = stringResource(R.string.fall)
                    )
                }
            }
        }
    }
}
