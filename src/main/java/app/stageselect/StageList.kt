/*
 * Builds the life-stages section as a title followed by stage cards. StageRow picks the layout
 * from the stage count: one stage fills the width, and any other count goes into a LazyRow of
 * fixed 290×200dp cards. Each card is a StageItem that layers a StageTitle pill over a
 * StageThumbnail image. A click on any card passes the images of all stages and that card's index
 * to onStageClicked, so the receiver gets the whole set and the position to start from.
 */
package app.stageselect

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.R
import app.insect.ImageSource
import app.species.info.InfoItem
import app.species.info.LifeStageUi
import app.ui.util.resolveImageModel
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

/**
 * The caller's modifier sets the card size. The thumbnail is drawn first, so the title, offset
 * 16dp from the top-left corner, sits above it.
 */
@Composable
internal fun StageItem(
    modifier: Modifier,
    stage: LifeStageUi,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        StageThumbnail(image = stage.image, onClick = onClick)

        StageTitle(
            Modifier
                .align(Alignment.TopStart)
                .offset(x = 16.dp, y = 16.dp),
            stage
        )
    }
}

/**
 * If the load fails, the error drawable is shown. If the model is null, the fallback drawable is
 * shown. Both point to the same placeholder.
 */
@Composable
internal fun StageThumbnail(
    modifier: Modifier = Modifier,
    image: ImageSource,
    onClick: () -> Unit
) {
    // Any state other than Error sets this back to false, so a later successful load brings the
    // outline back.
    var imageError by remember { mutableStateOf(false) }

    // One shape drives the background, border and clip. Because clip comes before clickable, the
    // image is cropped to the rounded corners and the click ripple stays inside them too.
    val shape = RoundedCornerShape(24.dp)
    // The outline is hidden once the image failed to load
    val imageModifier =
        modifier
            .fillMaxSize()
            .background(Color(0xFFFDF9F2), shape)
            .border(if (imageError) 0.dp else 1.dp, Color.Gray, shape)
            .clip(shape)
            .clickable(onClick = onClick)
    val context = LocalContext.current
    // Crossfade animates the change to the loaded image, and ContentScale.Crop fills the whole
    // card, cutting off whatever overflows it.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(image.resolveImageModel(false))
            .crossfade(true)
            .error(R.drawable.no_image_available)
            .fallback(R.drawable.no_image_available)
            .build(),
        contentDescription = null,
        modifier = imageModifier,
        contentScale = ContentScale.Crop,
        onState = { imageError = it is AsyncImagePainter.State.Error }
    )
}

/**
 * Wraps the label in a mostly opaque white pill with a thin border, so it stays readable over the
 * photo.
 */
@Composable
internal fun StageTitle(
    modifier: Modifier,
    stage: LifeStageUi
) {
    val context = LocalContext.current

    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = Color(0xE0FFFFFF),
        border = BorderStroke(1.dp, Color(0x526C6780))
    ) {
        // The label text comes from buildHighlightedText, which takes the current Android context
        // along with the stage.
        Text(text = buildHighlightedText(stage, context))
    }
}

@Composable
fun StageRow(
    item: InfoItem.LifeStagesItem,
    onStageClicked: (List<ImageSource>, Int) -> Unit
) {
    Column {
        StringResourceText(R.string.life_stages_title)
        Spacer(Modifier.height(12.dp))
        val stageCount = item.stages.size

        // Zero stages also take the else branch, which leaves an empty LazyRow under the title.
        when (stageCount) {

            1 -> {
                val modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .padding(horizontal = 16.dp)
                val stage = item.stages.first()
                // The index is 0 because this single stage is the only entry in the list.
                StageItem(
                    modifier,
                    stage,
                    onClick = { onStageClicked(item.stages.map { it.image }, 0) }
                )
            }

            else -> {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Keys are list positions, so they stay unique even when two stages are equal.
                    // State such as imageError therefore follows the slot rather than the stage.
                    itemsIndexed(item.stages, key = { index, _ -> index }) { index, stage ->
                        StageItem(
                            Modifier.size(width = 290.dp, height = 200.dp),
                            stage,
                            onClick = { onStageClicked(item.stages.map { it.image }, index) }
                        )
                    }
                }
            }
        }
    }
}
