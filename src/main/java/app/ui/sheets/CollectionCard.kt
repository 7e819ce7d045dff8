/*
 * Draws one collection tile. A 190 by 140 dp PreviewCard sits just below the tile's vertical
 * center. A title label at the bottom animates away while disabled is true.
 */
package app.ui.sheets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.collections.ui.PreviewCard
import app.collections.ui.PreviewType
import app.preview.model.PreviewSource

@Composable
fun showCollectionCard(
    modifier: Modifier,
    collectionName: String,
    collection: PreviewSource,
    disabled: Boolean
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // This when is used as an expression, so it must be exhaustive. Any new PreviewSource
        // subtype must be mapped here. Saved previews use DEFAULT and user previews use
        // SKIP_FIRST.
        val style = when (collection) {
            is PreviewSource.SavedPreviews -> PreviewType.DEFAULT
            is PreviewSource.UserPreviews -> PreviewType.SKIP_FIRST
        }
        // Preview is placed slightly below the vertical center of the card.
        PreviewCard(
            style,
            collection.preview,
            collection.count,
            Modifier.size(190.dp, 140.dp).align(BiasAlignment(0f, 0.15f))
        )
        // Both children share one Box and this one comes later. The title, aligned BottomCenter
        // inside 16 dp padding, is therefore drawn over the preview card wherever they overlap.
        AnimatedVisibility(
            visible = !disabled,
            modifier = Modifier.fillMaxWidth().padding(16.dp).align(Alignment.BottomCenter)
        ) {
            TitleLabel(collectionName, collection)
        }
    }
}
