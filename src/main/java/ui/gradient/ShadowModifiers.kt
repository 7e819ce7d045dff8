package ui.gradient

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ShadowModifiers {
    /**
     * Alpha 0x80 is about half opacity.
     */
    val defaultShadowColor = Color(0x80004040)

    /**
     * Elevation and radius are in dp. The ambient and spot shadows share one color.
     */
    fun Modifier.defaultShadow(
        elevation: Float = 8f,
        radius: Float,
    ) = shadow(
        elevation = elevation.dp,
        shape = RoundedCornerShape(radius.dp),
        ambientColor = defaultShadowColor,
        spotColor = defaultShadowColor,
    )

    /**
     * Uses the caller's shape with a fixed 8dp elevation.
     */
    fun Modifier.defaultShadow(
        shape: RoundedCornerShape,
    ) = shadow(
        elevation = 8.dp,
        shape = shape,
        ambientColor = defaultShadowColor,
        spotColor = defaultShadowColor,
    )
}
