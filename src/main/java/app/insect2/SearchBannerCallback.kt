package app.insect2

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import search.input.SearchInputListener
import search.input.action.SearchInputAction

class SearchBannerCallback(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
) : SearchInputListener {
    /**
     * Every input action, whatever its kind, hides the keyboard and clears focus.
     */
    override fun onAction(action: SearchInputAction) {
        keyboardController?.hide()
        // Not forced, so a target that has captured focus keeps it.
        focusManager.clearFocus(false)
    }
}
