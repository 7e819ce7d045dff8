package app.ui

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
import app.ui.headers.ColorPalette
import app.ui.modifier.linearGradientBackground

/**
 * Kept as one val in an object, so EmptyState passes the same lambda instance on every
 * recomposition. The card body has a diagonal two-colour gradient at 45f.
 */
object ComposeSingletons {
    // Content of the card shown by EmptyState
    val headerLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .linearGradientBackground(listOf(Color(0xFFFDEDE0), Color(0xFFEFEAF1)), 45f)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Vertical spacing is 60 dp above the title, 8 dp between title and subtitle and 24 dp
            // below. This comes on top of the 16 dp padding on every side.
            Spacer(Modifier.height(60.dp))
            Text(
                text = stringResource(2131689668),
                color = Color(0xFF1D1714),
                fontSize = 20.sp,
                fontWeight = FontWeight.n,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(2131689667),
                color = ColorPalette.secondaryText,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}
