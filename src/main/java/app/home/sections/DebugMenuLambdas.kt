/*
 * Builds small composable lambdas for a menu: fixed labels and a settings row, plus two icon
 * builders that take a modifier from the caller. The icon builders chain their own background,
 * padding or clip after the caller's modifier. This lets the caller set size and placement while
 * each lambda keeps its rounded 10 dp shape.
 */
package app.home.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The text is a literal rather than a string resource, so it is not drawn from localized
 * resources.
 */
val debugMenuTextButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Debug menu"
    )
}
/**
 * A fixed 44 dp height with 16 dp side padding; vertical centering keeps the icon and label
 * aligned even when their heights differ.
 */
val debugSettingsRow: @Composable () -> Unit = {
    Row(
        Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
          painter = painterResource(id = 2131165380),
          contentDescription = null
        )
        // A 12 dp gap separates the icon from the gray, semi-bold label.
        Spacer(Modifier.width(12.dp))
        Text(
          text = stringResource(id = 2131689643),
          color = Color(0xFF8C8C8C),
          fontSize = 16.sp,
          fontWeight = FontWeight.W600
        )
    }
}
/**
 * The background comes before the padding, so the rounded fill reaches 8 dp beyond the tinted
 * image on every side.
 */
val debugRow: @Composable (Modifier) -> Unit = { iconModifier ->
    Image(
        painter = painterResource(id = 2131165391),
        contentDescription = null,
        modifier = iconModifier
            .background(Color(0xFFD8D0DC), RoundedCornerShape(10.dp))
            .padding(8.dp),
        colorFilter = ColorFilter.tint(Color.Black)
    )
}
/**
 * The clip to a 10 dp rounded shape trims the enlarged second image, so it cannot draw past the
 * box corners.
 */
val debugSettingsButton: @Composable (Modifier) -> Unit = { iconModifier ->
    Box(
        modifier = iconModifier.clip(RoundedCornerShape(10.dp))
    ) {
        Image(
          painter = painterResource(id = 2131165374),
          contentDescription = null
        )
        // Box stacks its children, so this image is drawn over the first one; at 1.8 times scale
        // with crop it overflows, and the parent clip hides the overflow.
        Image(
          painter = painterResource(id = 2131165375),
          contentDescription = null,
          modifier = Modifier.scale(scaleX = 1.8f, scaleY = 1.8f),
          contentScale = ContentScale.Crop
        )
    }
}
/**
 * Shows only a white, medium-weight, 16 sp resource string.
 */
val icon: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = 2131689626),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}
