/*
 * Defines a row-scoped composable that shows a 16 sp resource string, a 4 dp gap and then an
 * image, with the text and the image tint in the same green.
 */
package app.home.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Because the image has a null content description, accessibility services announce only the text.
 */
val debugMenuIcon: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = 2131689639),
        color = Color(0xFF4B8839),
        fontSize = 16.sp
    )
    Spacer(Modifier.width(4.dp))
    Image(
        painter = painterResource(id = 2131165351),
        contentDescription = null,
        colorFilter = ColorFilter.tint(Color(0xFF4B8839))
    )
}
