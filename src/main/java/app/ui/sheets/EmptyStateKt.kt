package app.ui.sheets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import insect.identifier.R

/**
 * Empty-list card with an image. The caller's modifier reaches only the outer node, not the image.
 */
@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().padding(top = 36.dp)) {
        // One radius drives both the inset and the shape, so changing it moves the inset and the
        // corners together.
        val cornerRadius = 24.dp
        Surface(
            modifier = Modifier.fillMaxWidth().padding(top = 94.dp).padding(horizontal = cornerRadius),
            shape = RoundedCornerShape(cornerRadius),
            color = Color(0xFFF1F0F8),
            border = BorderStroke(1.dp, Color.White),
            content = EmptyStateComposables.emptyStateLambda,
        )
        // The image sits over the top of the card.
        Image(
            painter = painterResource(R.drawable.img_empty_state),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
