package app.ui.sheets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ButtonLabel {

    @Composable
    operator fun invoke() {
        // No styling is set, so font and color come from the surrounding text style and content
        // color.
        Text(text = stringResource(2131689752))
    }
}
