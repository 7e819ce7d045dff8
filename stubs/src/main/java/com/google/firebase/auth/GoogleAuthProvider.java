// Local stand-in for Firebase Auth (com.google.firebase:firebase-auth), which is not served. No
// server is asked: users live in this process only. Only the members the app calls are here.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    /**
     * Every Google sign-in yields the same local test account, whatever the tokens, so a test
     * signs in as one known user.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, PROVIDER_ID + ":local-test-account", "Local Test User", "local.test.user@example.com") {};
    }
}
