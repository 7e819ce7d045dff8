/*
 * Supplies one fixed piece of composable content: a decorative picture pinned to the top-right
 * corner, with a padded column drawn over it that holds an icon-and-title row and a description
 * paragraph beneath. The content takes no parameters, so every place that invokes it shows the
 * same text and images.
 */
package app.stageselect

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette

object ComposableHolder {

    val itemContent: @Composable () -> Unit = {
        Box(modifier = Modifier) {

            // Declared before the Column, so Box draws it first and the text sits on top where
            // they overlap. The offset moves it 8dp in from the right edge and 8dp down from the
            // top.
            Image(
                painter = painterResource(R.drawable.glass),
                contentDescription = null, // decorative
                modifier = Modifier.align(Alignment.TopEnd).offset(x = (-8.dp), y = (8.dp))
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            ) {
                Row(
                    modifier = Modifier
                ) {
                    Image(
                        painter = painterResource(R.drawable.slot_stage),
                        contentDescription = null, // decorative
                        modifier = Modifier.size(24.dp)
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    Text(
                        text = stringResource(R.string.infestation),
                        color = ColorPalette.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                // Separates the title row from the description, while the column's 24dp vertical
                // padding frames both.
                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = stringResource(R.string.infestation_description),
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }
        }
    }
}
