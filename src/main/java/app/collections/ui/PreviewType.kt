package app.collections.ui

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import insect.identifier.R

/**
 * How a collection preview card is drawn: [DEFAULT] for the built-in saved collection, [SKIP_FIRST]
 * for a user collection, whose first image is left out of the small item row.
 */
enum class PreviewType(
    val backgroundColor: Color,
    val borderColor: Color,
    val headerColor: Color,
    val headerBorderColor: Color,
    val headerBarColor: Color,
    @DrawableRes val iconRes: Int,
    val textColor: Color,
) {
    DEFAULT(
        backgroundColor = Color(0xFFF4F2FF),
        borderColor = Color(0xFFD5D0F0),
        headerColor = Color(0xFFE6E4F6),
        headerBorderColor = Color(0xFFD5D0F0),
        headerBarColor = Color(0xFFECEBF9),
        iconRes = R.drawable.ic_folder,
        textColor = Color(0xFF3B3363),
    ),
    SKIP_FIRST(
        backgroundColor = Color(0xFFFFF6EF),
        borderColor = Color(0xFFF1D9C6),
        headerColor = Color(0xFFFBE9DC),
        headerBorderColor = Color(0xFFF1D9C6),
        headerBarColor = Color(0xFFFFF1E6),
        iconRes = R.drawable.ic_folder,
        textColor = Color(0xFF6B3F22),
    ),
    ;

    companion object {
        /** The saved collection uses [DEFAULT], a user collection [SKIP_FIRST]. */
        fun of(source: app.preview.model.PreviewSource): PreviewType = when (source) {
            is app.preview.model.PreviewSource.SavedPreviews -> DEFAULT
            is app.preview.model.PreviewSource.UserPreviews -> SKIP_FIRST
        }
    }
}
