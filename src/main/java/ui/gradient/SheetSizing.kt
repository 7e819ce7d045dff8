/*
 * Limits a sheet's width to at least 280 dp and at most five sixths of the screen width, capped at
 * 560 dp.
 */
package ui.gradient

import android.content.res.Configuration
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.min

fun Modifier.sheetSizing(configuration: Configuration) =
    this.widthIn(
        280.dp,
        min(
            a = configuration.screenWidthDp - configuration.screenWidthDp / 6,
            b = 560,
        ).dp,
    )
