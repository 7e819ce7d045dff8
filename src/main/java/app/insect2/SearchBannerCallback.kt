package app.insect2

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.SoftwareKeyboardController

class SearchBannerCallback(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
) : NestedScrollConnection {
    /**
     * Every scroll of the content, whatever its kind, hides the keyboard and clears focus. Nothing
     * is consumed.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        keyboardController?.hide()
        // Not forced, so a target that has captured focus keeps it.
        focusManager.clearFocus(false)
        return Offset.Zero
    }
}
