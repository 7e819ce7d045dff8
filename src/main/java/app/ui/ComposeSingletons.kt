/*
 * Holds composable lambdas as properties of an object, so each is created once and the same
 * instance is handed to every caller. ActionButton feeds the icon and label into AddFab, and
 * EmptyState uses headerLambda as the content of its card. In the header, the gradient is applied
 * before the padding, so it fills the whole card including the 16 dp inner margin.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette
import insect.identifier.R
import ui.gradient.GradientBackgrounds.gradientBackground

object ComposeSingletons {
    // Icon of the identify button (ActionButton)
    val iconComposable: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_fab_add), contentDescription = null)
    }

    // Label of the identify button (ActionButton)
    val textComposable: @Composable () -> Unit = {
        Text(text = stringResource(R.string.add_fab_label), fontSize = 14.sp)
    }

    // Content of the card shown by EmptyState
    val headerLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .gradientBackground(listOf(Color(0xFFFDEDE0), Color(0xFFEFEAF1)), 45f)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 60 dp gap keeps the title clear of the card's upper area, which is where
            // EmptyState draws its image over the card.
            Spacer(Modifier.height(60.dp))
            // The title has a fixed colour, while the subtitle below takes its colour from
            // ColorPalette.
            Text(
                text = stringResource(R.string.empty_card_title),
                color = Color(0xFF1D1714),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // Together these spacers give the vertical rhythm: 60 dp above the title, 8 dp between
            // title and subtitle, 24 dp below.
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.empty_card_subtitle),
                color = ColorPalette.textSecondary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // This bottom spacer adds to the Column's 16 dp padding, leaving 40 dp of space under
            // the subtitle.
            Spacer(Modifier.height(24.dp))
        }
    }
}
