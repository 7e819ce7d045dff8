/*
 * Converts a signed-in user record into the CurrentUser display model. Null name or email become
 * empty strings, the avatar URL becomes an image source chosen by URI scheme, and the auth
 * provider becomes a label resource.
 */
package app.media.mapping

import android.net.Uri
import app.account.CurrentUser
import app.insect.ImageSource
import app.insect.UiText
import app.insects.R
import account.AuthProvider
import user.model.UserInfo

fun UserInfo.RealUser.map(): CurrentUser {
    return CurrentUser(
        name = displayName.orEmpty(),
        email = email.orEmpty(),
        avatar = avatarUrl.toImageSource(),
        provider = provider.toDescription()
    )
}

private fun String?.toImageSource(): ImageSource {
    return when {
        // Both null and "" give NoImage.
        this.isNullOrEmpty() -> ImageSource.NoImage

        Uri.parse(this).scheme == "file" -> {
            if (this.isEmpty()) ImageSource.NoImage
            else ImageSource.Local(this)
        }

        else -> {
            if (this.isEmpty()) ImageSource.NoImage
            else ImageSource.ComplexRemote(this)
        }
    }
}

private fun AuthProvider.toDescription(): UiText {
    // Because this when is an expression, a new AuthProvider value fails compilation until it is
    // mapped here.
    return when (this) {
        AuthProvider.GOOGLE -> UiText.TextRes(R.string.auth_google)
        AuthProvider.APPLE -> UiText.TextRes(R.string.auth_apple)
        // Facebook and anonymous users have no label and map to UiText.Empty.
        AuthProvider.FACEBOOK, AuthProvider.ANONYMOUS -> UiText.Empty
    }
}
