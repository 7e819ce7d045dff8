/*
 * Shows the distribution section of a species info item as a tappable panel holding a title, a
 * divider and a rounded image. ItemCard forwards the item's image source, which may be null, to
 * onClick when the panel is tapped. ItemImage loads that source through Coil with a crossfade and
 * one drawable shared by the placeholder and error states.
 */
package app.stageselect

import androidx.compose.ui.layout.ContentScale
import insect.identifier.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import app.insect.ImageSource
import app.species.info.InfoItem
import app.ui.util.resolveImageModel

@Composable
fun ItemCard(item: InfoItem.DistributionItem, onClick: (ImageSource?) -> Unit) {
    // Tapping passes item.distributionImage as it is, so the handler must accept null.
    ClickablePanel(
        onClick = { onClick(item.distributionImage) }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 22.dp)
        ) {
            ResourceText(R.string.distribution_details_section_distribution)
            Spacer(modifier = Modifier.height(8.dp))
            // Thin divider line
            Spacer(
                modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0x3D201B21))
            )
            Spacer(modifier = Modifier.height(8.dp))
            ItemImage(item.distributionImage)
        }
    }
}

@Composable
fun ItemImage(distributionImage: ImageSource?, modifier: Modifier = Modifier) {

    var isError by remember { mutableStateOf(false) }
    // The background is painted in its own rounded shape before the clip, so the light fill shows
    // while loading. The clip then rounds the cropped image to the same 20 dp corners.
    val imageModifier = Modifier.fillMaxWidth().height(200.dp)
        .background(Color(0xFFFDF9F2), RoundedCornerShape(20.dp))
        .clip(RoundedCornerShape(20.dp))

    // The same icon stands in during loading and on failure, so a failed load looks the same as a
    // pending one.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(distributionImage?.resolveImageModel(false))
        .crossfade(true)
        .placeholder(R.drawable.splash_screen_icon)
        .error(R.drawable.splash_screen_icon)
        .build()

    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = imageModifier,
        onState = { state -> isError = state is AsyncImagePainter.State.Error },
        contentScale = ContentScale.Crop
    )
}
