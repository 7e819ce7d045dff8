/*
 * Provides a clickable card that shows a cropped thumbnail beside a title and an optional
 * subtitle. It also provides a builder that joins a scientific name and common names into the
 * title and lets the caller style the result. The builder returns null when there are no names.
 * The card's title is not nullable, so a caller has to handle that null before building a card.
 */
package app.ui.button2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insect.ImageSource
import app.ui.headers.ColorPalette
import app.ui.util.resolveImageModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import insect.identifier.R

/**
 * A white rounded card: the image on the left, the title and an optional subtitle beside it. The
 * whole card is clickable.
 */
@Composable
fun ImageButton(
    modifier: Modifier = Modifier,
    image: ImageSource,
    title: AnnotatedString,
    subtitle: AnnotatedString?,
    onClick: () -> Unit,
) {
    // One shape serves both clip and background, so the white fill and the clipped ripple share
    // the same rounded outline.
    val shape = RoundedCornerShape(16.dp)
    // Order matters: clip comes before clickable, so the ripple is rounded, and padding comes
    // last, so the 8 dp inset lies inside the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Color.White, shape)
            .clickable(onClick = onClick)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // error covers a failed load and fallback a null model; both show the no_image_available
        // drawable in the 64 dp slot, with a 1 dp translucent border clipped to 12 dp corners.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image.resolveImageModel(true))
                .crossfade(true)
                .error(R.drawable.no_image_available)
                .fallback(R.drawable.no_image_available)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(12.dp))
                .border(1.dp, Color(0x1F232126), RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the texts the width left after the 64 dp image and the 12 dp gap, so
        // long text wraps and ellipsizes instead of widening the card.
        Column(Modifier.weight(1f)) {
            Text(
                text = title,
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // With no subtitle the 4 dp spacer is skipped too, so the title alone is centred
            // against the image.
            if (subtitle != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    color = ColorPalette.textSecondary,
                    fontSize = 14.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * The scientific name followed by the common names, comma separated; null when there is none.
 * [highlight] runs on the builder with the whole text, so callers can style parts of it.
 */
fun buildHighlightedTitle(
    scientificName: String?,
    commonNames: List<String>,
    highlight: AnnotatedString.Builder.(String) -> Unit,
): AnnotatedString? {
    // A null or empty scientific name and any empty common names are dropped. ("Apis mellifera",
    // ["Honey bee", ""]) gives "Apis mellifera, Honey bee", and (null, []) gives null.
    val names = listOfNotNull(scientificName?.takeIf { it.isNotEmpty() }) + commonNames.filter { it.isNotEmpty() }
    if (names.isEmpty()) return null
    val text = names.joinToString(", ")
    return buildAnnotatedString {
        append(text)
        // highlight runs after append, so offsets it finds in the passed text match positions in
        // the builder; anything it appends goes after the names.
        highlight(text)
    }
}
