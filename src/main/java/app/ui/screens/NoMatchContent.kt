/*
 * Builds the screen shown for a result page with no match: a cropped banner, a title, a line of
 * text with an inline link and two full-width buttons, stacked in a centered column that scrolls.
 * NoMatchContent only arranges these pieces and forwards its two callbacks. The link and the last
 * button both call onSearchByNameClicked, and the retake button calls onRetakeClicked. Fixed
 * spacers set the vertical spacing, and the closing spacers reserve room for the navigation bar.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.headers.ColorPalette
import app.ui.text.annotatedStringResource
import insect.identifier.R

@Composable
internal fun NoMatchContent(
    modifier: Modifier = Modifier,
    onSearchByNameClicked: () -> Unit,
    onRetakeClicked: () -> Unit
) {
    // The whole column scrolls, so the stacked content stays reachable on short screens.
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(48.dp))
        // Banner image
        Banner(
            R.drawable.img_yellow_flower,
            modifier = Modifier.sizeIn(maxWidth = 520.dp).aspectRatio(1.5652174f)
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.banner_bottom_spacing)))
        Text(
            stringResource(R.string.result_not_found_title),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = ColorPalette.TitleText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(12.dp))
        SearchByNameButton(onSearchByNameClicked)
        Spacer(modifier = Modifier.height(84.dp))
        RetakeButton(onRetakeClicked)
        Spacer(modifier = Modifier.height(12.dp))
        ChangeTheObjectButton(onSearchByNameClicked = onSearchByNameClicked)
        Spacer(modifier = Modifier.height(16.dp))
        Spacer(modifier = Modifier.weight(1f))
        // Reserves the navigation bar's height at the end, so the last button can scroll clear of
        // it.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

/**
 * Renders as centered text in the button colour, not as a Button; only the linked part of the
 * string calls onSearchByNameClicked.
 */
@Composable
internal fun SearchByNameButton(onSearchByNameClicked: () -> Unit) {
    // Keyed on the callback, so the annotator and the link it wires up are rebuilt only when a new
    // callback arrives.
    val stringResourceAnnotator = remember(onSearchByNameClicked) {
        UrlSpanAnnotator(onSearchByNameClicked)
    }
    // Each URLSpan in the string resource becomes a styled range that calls the callback through
    // UrlSpanAnnotator; for other span types the annotator returns false and adds nothing.
    val notFoundResults = annotatedStringResource(
        R.string.result_not_found, stringResourceAnnotator
    )
    Text(
        notFoundResults, modifier = Modifier.padding(horizontal = 24.dp), color = ColorPalette.ButtonBackground,
        fontSize = 16.sp, textAlign = TextAlign.Center
    )
}

/**
 * A full-width button that reuses the search-by-name callback, so it leads to the same action as
 * the link above.
 */
@Composable
internal fun ChangeTheObjectButton(modifier: Modifier = Modifier, onSearchByNameClicked: () -> Unit) {
    Button(
        onClick = onSearchByNameClicked,
        modifier = modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp)
    ) {
        Text("Change the object")
    }
}

/**
 * The no-match illustration, cropped to fill [modifier]'s bounds.
 */
@Composable
internal fun Banner(imageRes: Int, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * Full-width button that takes a new photo.
 */
@Composable
internal fun RetakeButton(onRetakeClicked: () -> Unit) {
    Button(
        onClick = onRetakeClicked,
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp)
    ) {
        Text(stringResource(R.string.retake))
    }
}
