package app.account

import app.insect.ImageSource
import app.insect.UiText

/**
 * The signed-in user as the account screen shows it; provider is the "signed in with" line.
 */
data class CurrentUser(
    val name: String,
    val email: String,
    val avatar: ImageSource,
    val provider: UiText,
)
