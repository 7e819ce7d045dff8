/*
 * Lays out a titled, horizontally scrolling row of 120 dp cards, one for each entry in the item's
 * objects list, each showing a cropped rounded image and a name of at most two lines. Tapping a
 * card passes that entry to onClick. ObjectImage loads an ImageSource through Coil with a
 * crossfade; each card in the row uses it.
 */
package app.stageselect

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insect.ImageSource
import app.species.info.InfoItem
import app.species.info.SimilarObjectInfoUi
import app.ui.headers.ColorPalette
import app.ui.util.resolveImageModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import insect.identifier.R

/** A horizontal row of similar objects; a click opens that object. */
@Composable
fun SimilarObjects(item: InfoItem.SimilarObjectsItem, onClick: (SimilarObjectInfoUi) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The title's own 16 dp side padding lines it up with the row's content padding below.
        StringResourceText(R.string.similar_objects_title)
        Spacer(modifier = Modifier.height(12.dp))
        // LazyRow composes only the cards in view; contentPadding insets the first and last card
        // by 16 dp, and spacedBy puts 12 dp between neighbours.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The click is on the 120 dp column, so the image and the name form one tap target;
            // that width also caps the name, which wraps to two lines and then ellipsizes.
            items(item.objects) { similar ->
                Column(modifier = Modifier.width(120.dp).clickable { onClick(similar) }) {
                    ObjectImage(similar.image, Modifier.size(120.dp))
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = similar.name,
                        color = ColorPalette.textPrimary,
                        fontSize = 14.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

@Composable
fun ObjectImage(image: ImageSource, modifier: Modifier = Modifier) {
    // The model comes from resolveImageModel(true). A null contentDescription makes accessibility
    // services skip the picture. Crop fills the bounds and cuts off the overflow, and clip rounds
    // the corners to 16 dp.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(image.resolveImageModel(true))
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(16.dp)),
        contentScale = ContentScale.Crop,
    )
}
