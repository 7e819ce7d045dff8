/*
 * Supplies the search screen's empty-result content as a stored composable lambda rather than a
 * function, so it can be passed directly where a `@Composable () -> Unit` slot is expected. It
 * draws a 45° two-color gradient box and, in a padded column, a centered title and subtitle read
 * from string resources. Fixed spacers above and below the text set its vertical position.
 */
package app.insect2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.gradient.GradientBackgrounds.gradientBackground
import app.ui.headers.ColorPalette
import insect.identifier.R

object EmptyStateLambdas {

    /**
     * Being a val inside an object, the lambda is created once and the same instance is reused
     * wherever it is passed.
     */
    val EmptyStateLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.gradientBackground(
                colors = listOf(Color(0xFFFDEDE0), Color(0xFFEFEAF1)),
                angle = 45f
            ),
            contentAlignment = Alignment.TopStart,
            content = {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The Box aligns its content to TopStart, so the text is not vertically
                    // centered; this 100dp gap pushes it down from the top.
                    Spacer(Modifier.height(100.dp))

                    Text(
                        text = stringResource(R.string.search_empty_title),
                        fontSize = 20.sp,
                        color = ColorPalette.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                    )

                    Spacer(Modifier.height(8.dp))

                    // The column centers each child as a whole, but textAlign is still needed so
                    // that each line of a wrapping subtitle is centered.
                    Text(
                        text = stringResource(R.string.search_empty_subtitle),
                        fontSize = 16.sp,
                        color = ColorPalette.textSecondary,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(38.dp))
                }
            }
        )
    }
}
