// Local stand-in for Firebase Auth (com.google.firebase:firebase-auth), which is not served. No
// server is asked: users live in this process only. Only the members the app calls are here.
package com.google.firebase.auth;

/**
 * A sign-in credential of one provider. key names the provider account it stands for, so signing
 * in twice with credentials of the same account gives the same user.
 */
public abstract class AuthCredential {
    private final String provider;
    final String key;
    final String displayName;
    final String email;

    AuthCredential(String provider, String key, String displayName, String email) {
        this.provider = provider;
        this.key = key;
        this.displayName = displayName;
        this.email = email;
    }

    public String getProvider() {
        return provider;
    }

    public String getSignInMethod() {
        return provider;
    }
}
