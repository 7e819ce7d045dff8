// Local stand-in for Firebase Auth (com.google.firebase:firebase-auth), which is not served. No
// server is asked: users live in this process only. Only the members the app calls are here.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    /** The access token stands for the Facebook account; no profile is read from Facebook. */
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, PROVIDER_ID + ":" + accessToken, null, null) {};
    }
}
