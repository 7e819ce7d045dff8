// Local stand-in for Sign in with Google (com.google.android.libraries.identity.googleid:googleid),
// which is not served. Only the members the app calls are here.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CustomCredential

class GoogleIdTokenCredential private constructor(
    val id: String,
    val idToken: String,
    val displayName: String?,
    data: Bundle,
) : CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data) {

    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        internal const val BUNDLE_KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
        internal const val BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"
        internal const val BUNDLE_KEY_DISPLAY_NAME = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME"

        /**
         * A bundle without the id or the ID token makes requireNotNull throw
         * IllegalArgumentException here, where the library throws GoogleIdTokenParsingException.
         */
        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential = GoogleIdTokenCredential(
            id = requireNotNull(data.getString(BUNDLE_KEY_ID)),
            idToken = requireNotNull(data.getString(BUNDLE_KEY_ID_TOKEN)),
            displayName = data.getString(BUNDLE_KEY_DISPLAY_NAME),
            data = data,
        )
    }
}
