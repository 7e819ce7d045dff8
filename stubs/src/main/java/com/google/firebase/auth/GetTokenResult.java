// Local stand-in for Firebase Auth (com.google.firebase:firebase-auth), which is not served. No
// server is asked: users live in this process only. Only the members the app calls are here.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;
    private final long expirationTimestamp;

    GetTokenResult(String token, long expirationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
    }

    public String getToken() {
        return token;
    }

    /** Seconds since the epoch. */
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }
}
