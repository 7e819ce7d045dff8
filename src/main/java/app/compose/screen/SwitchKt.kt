/*
 * Renders a switch whose checked state comes from enabled and whose colors are a fixed set built
 * from theme colors, two ARGB constants and two 1.0f values.
 */
package app.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import graphics.ColorFactory
import graphics.Colors

import app.ui.headers.ColorPalette

import material.SwitchColorsFactory
import material.SwitchComponent

@Composable
fun ToggleSwitch(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The switch reports toggles only through onCheckedChange, so the caller must feed the new
    // value back into enabled.
    SwitchComponent.render(
        checked = enabled,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchColorsFactory.create(
            Colors.primary,
            ColorPalette.accent,
            1.0f,
            ColorFactory.fromArgb(0xFFF1F1F1),
            ColorFactory.fromArgb(0xFFD4D3DB),
            1.0f,
        )
    )
}
