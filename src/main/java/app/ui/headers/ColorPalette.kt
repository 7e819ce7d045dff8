package app.ui.headers

import androidx.compose.ui.graphics.Color

/**
 * Colours shared by the screens. Values are the dark text colour and the orange accent the
 * screens' own code uses; add the members your screens read.
 */
object ColorPalette {
    val darkest = Color(0xFF1D1714)
    val titleColor = Color(0xFF232126)
    val PageText = Color(0xFF232126)
    val ActionsText = Color(0xFF232126)
    val primary = Color(0xFFE96E3A)
    val textPrimary = Color(0xFF232126)
    /** The dark text colour at 60% alpha, as the dialogs' body text uses it. */
    val textSecondary = Color(0x99232126)
    val error = Color(0xFFD32F2F)
    /** Links inside text take the accent colour. */
    val LinkColor = primary
    /** The green of the identify buttons and their icons. */
    val ButtonBackground = Color(0xFF4B8839)
    val TitleText = Color(0xFF232126)
    /** Links that open in-app content. */
    val requestedWebViewColor = LinkColor
}
