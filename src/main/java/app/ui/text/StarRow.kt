/*
 * Draws the onboarding star image across the full width it is given.
 */
package app.ui.text

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import insect.identifier.R

/**
 * The row of stars drawn over the onboarding background.
 */
@Composable
fun StarRow(modifier: Modifier = Modifier) {
    // FillWidth scales the image to the width and keeps its aspect ratio, so its height follows
    // the width.
    Image(
        painter = painterResource(R.drawable.onboarding_stars),
        contentDescription = null,
        modifier = modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}
