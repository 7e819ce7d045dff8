package app.lifecycle2

import com.facebook.AccessToken
import com.facebook.Profile

/**
 * Facebook sign-in state kept by the Facebook SDK.
 */
class FacebookAuthManager {

    /**
     * Forgets the Facebook access token and profile, as a Facebook log-out does.
     */
    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
        Profile.setCurrentProfile(null)
    }
}
