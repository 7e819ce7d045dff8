/*
 * Draws a collection preview card from a PreviewType style, a list of image sources and a count.
 * PreviewCard stacks a header layer behind a column of two rows. The top row holds a 64dp tile
 * with every preview beside a tile showing the total and a plural label. The bottom row holds four
 * 30dp tiles read from a start index. Each tile goes through PreviewSurface, which takes its fill
 * and border colours from the PreviewType, and ItemCard loads each image with Coil.
 */
package app.collections.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insect.ImageSource
import app.ui.util.resolveImageModel
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import androidx.compose.material.ExperimentalMaterialApi
import insect.identifier.R

@Composable
fun ItemCard(source: ImageSource?) {
    // A null source returns before any request is built, so an empty slot shows only its tile's
    // surface colour.
    if (source == null) return
    var loaded by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(source.resolveImageModel(false))
        .crossfade(true)
        .build()

    // The background colour fills the image box until the image is drawn, and Crop scales the
    // image to cover its box, cutting off whatever overflows.
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = Modifier.background(Color(0xFFE4D8D4), RectangleShape),
        onState = { if (it is AsyncImagePainter.State.Success) loaded = true },
        contentScale = ContentScale.Crop
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PreviewCard(
    model: PreviewType,
    previews: List<ImageSource>,
    total: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null) 
{

    // Surface needs a non-null click lambda, so an empty one is passed when onClick is null;
    // enabled is then false, so the card ignores taps.
    val clickHandler = onClick ?: {}
    // Height is applied before padding, so the 24dp vertical padding sits inside the 140dp box and
    // leaves 92dp for content.
    val heightMod = modifier.height(140.dp)
    val finalMod = heightMod.padding(vertical = 24.dp)

    Surface(
        onClick = clickHandler,
        modifier = finalMod,
        enabled = onClick != null,
        shape = RoundedCornerShape(24.dp),
        color = Color.Transparent) 
    { 
        // Material Surface lays its content out in a Box, so the header layers are drawn first and
        // the column of tiles is drawn over them.
        PreviewHeader(model)
        Column(
            modifier = Modifier.padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                PreviewRow(model, previews)
                PreviewMoreLabel(model, total)
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // This type leaves the first preview out of the item row
                val startIndex = if (model == PreviewType.SKIP_FIRST) 1 else 0

                // getOrNull keeps short lists from throwing. For example, with SKIP_FIRST and
                // three previews, indices 1 to 4 are read. Indices 3 and 4 give null, so the last
                // two tiles stay empty.
                PreviewItem(model, previews.getOrNull(startIndex))
                PreviewItem(model, previews.getOrNull(startIndex + 1))
                PreviewItem(model, previews.getOrNull(startIndex + 2))
                PreviewItem(model, previews.getOrNull(startIndex + 3)) 
            }
        }
    }
}

@Composable
fun PreviewItem(model: PreviewType, item: ImageSource?, modifier: Modifier = Modifier) {
    PreviewSurface(
        model = model,
        cornerRadius = 10.dp,
        modifier = modifier.size(30.dp),
        content = { ItemCard(item) }
    )
}

@Composable
fun PreviewSurface(
    model: PreviewType,
    cornerRadius: Dp,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Every tile shares these model colours, so changing the PreviewType restyles all tiles at
    // once.
    val bgColor = model.backgroundColor
    val border = BorderStroke(0.5.dp, model.borderColor)
    
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        color = bgColor,
        border = border,
        content = content
    )
}

@Composable
fun PreviewHeader(model: PreviewType) {
    // The header is three stacked layers: an outlined full-size surface, then a bar-coloured
    // surface pushed down 6dp by the spacer and inset 2dp at the bottom, then the icon stretched
    // over everything with FillBounds.
    Surface(
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(24.dp),
        color = model.headerColor,
        border = BorderStroke(1.dp, model.headerBorderColor),
        content = {}
    )
    Column(Modifier.fillMaxSize()) {
        Spacer(Modifier.height(6.dp))
        Surface(
            modifier = Modifier.fillMaxSize().padding(bottom = 2.dp),
            shape = RoundedCornerShape(24.dp),
            color = model.headerBarColor,
            content = {}
        )
    }
    Image(
        painterResource(model.iconRes),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
fun PreviewRow(model: PreviewType, previews: List<ImageSource>, modifier: Modifier = Modifier) {
    PreviewSurface(
        model = model,
        cornerRadius = 20.dp,
        modifier = modifier.size(64.dp)) 
    {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Every preview in the list goes into one Row inside the 64dp tile, with no size set
            // per item. An empty list leaves the tile blank.
            previews.forEach { ItemCard(it) }
        }
    }
}

@Composable
fun PreviewMoreLabel(model: PreviewType, total: Int, modifier: Modifier = Modifier) {
    val res = LocalContext.current.resources

    PreviewSurface(
        model = model,
        cornerRadius = 20.dp,
        modifier = modifier.size(64.dp))
    {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // maxLines 1 keeps a large count on a single line at this 33sp size.
            Text(
                text = total.toString(),
                color = model.textColor,
                fontSize = 33.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
            // getQuantityString picks the plural form from total; for example, 1 selects the "one"
            // form in English. The -6dp offset pulls the label up under the number.
            Text(
                res.getQuantityString(R.plurals.preview_labels, total),
                modifier = Modifier.offset(y = (-6).dp),
                color = model.textColor,
                fontSize = 9.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 10.sp
            )
        }
    }
}
