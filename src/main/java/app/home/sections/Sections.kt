/*
 * Composables for the home tab's sections: the icon-over-label content of its action buttons, a
 * row of popular insects, and a row of suggested explore content with a See all button. Both rows
 * draw their cards through the private ImageCard, which shows a 140 dp square image with the name
 * beneath it. Each item's image is resolved with preferLowRes = true and its name with
 * resolveComposeText. A null section title falls back to a string resource.
 */
package app.home.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.PopularInsectItem
import app.ui.util.resolveComposeText
import app.ui.util.resolveImageModel
import coil.compose.AsyncImage
import insect.identifier.R
import insight.InsightContent

/**
 * Icon above its label, centred, as the content of the home tab's action buttons.
 */
@Composable
internal fun TitledContent(
    iconComposable: @Composable (Modifier) -> Unit,
    label: String,
) {
    Column(
        modifier = Modifier.padding(vertical = 16.dp, horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon slot always gets a fixed 40 dp size, so every action button's icon is the same
        // size whatever the caller draws.
        iconComposable(Modifier.size(40.dp))
        Spacer(Modifier.height(8.dp))
        Text(
            text = label,
            color = Color(0xFF1D1714),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * The popular insects section: a title and a row of the given insects. Nothing is drawn for a
 * null or empty list.
 */
@Composable
internal fun ChoiceSection(
    title: String?,
    items: List<PopularInsectItem>?,
    onItemClick: (PopularInsectItem) -> Unit,
) {
    // Returning early skips the title as well, so a section with no insects leaves no empty
    // heading behind.
    if (items.isNullOrEmpty()) return
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null title falls back to the default popular insects title.
        SectionTitle(title ?: stringResource(R.string.home_popular_insects_title))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Items are given by count and index with no key, so each card is identified by its
            // position in the list.
            items(items.size) { index ->
                val item = items[index]
                ImageCard(
                    image = item.image.resolveImageModel(preferLowRes = true),
                    name = item.name.resolveComposeText().toString(),
                    onClick = { onItemClick(item) },
                )
            }
        }
    }
}

/**
 * The suggested explore content section: a title with a See all button and a row of cards.
 */
@Composable
internal fun ItemSection(
    title: String?,
    items: List<InsightContent.RalvaRix>,
    onSeeAllClick: () -> Unit,
    onItemClick: (InsightContent.RalvaRix) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the button leaves, which keeps See all at
            // the end of the row.
            Text(
                text = title ?: stringResource(R.string.home_suggested_content_title),
                modifier = Modifier.weight(1f),
                color = Color(0xFF1D1714),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )
            TextButton(onClick = onSeeAllClick, content = debugMenuIcon)
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = LazyRowItems(onItemClick, items),
        )
    }
}

/**
 * One card of a lazy row: the item's image and name; tapping it passes the item to onClick.
 */
@Composable
internal fun <T> CardComponent(item: T, onClick: (T) -> Unit) {
    // The when is a statement with a single branch, so an item of any other type draws nothing and
    // its click is never offered.
    when (item) {
        is InsightContent.RalvaRix -> ImageCard(
            image = item.contentImage.resolveImageModel(preferLowRes = true),
            name = item.contentName.resolveComposeText().toString(),
            onClick = { onClick(item) },
        )
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = Color(0xFF1D1714),
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
private fun ImageCard(image: Any, name: String, onClick: () -> Unit) {
    // The clip comes before clickable, so the click indication is bounded by the rounded corners.
    Column(
        modifier = Modifier
            .width(140.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick),
    ) {
        // The image fills the card's 140 dp width and is 140 dp tall, so it is square; Crop fills
        // that square without distortion.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(140.dp).clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(6.dp))
        // Names are limited to two lines and ellipsised, so a long name cannot make one card
        // taller than the others.
        Text(
            text = name,
            color = Color(0xFF1D1714),
            fontSize = 14.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
