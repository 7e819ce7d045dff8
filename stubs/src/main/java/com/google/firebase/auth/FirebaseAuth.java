// Local stand-in for Firebase Auth (com.google.firebase:firebase-auth), which is not served. No
// server is asked: users live in this process only. Only the members the app calls are here.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One instance per process. No user is signed in at start; signInAnonymously makes an anonymous
 * user. Signing in with a credential gives the user that credential was first used for, or a new
 * one. Linking a credential to the current user keeps its uid, and fails with
 * FirebaseAuthUserCollisionException when another user already holds that credential.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** Users by the provider account (AuthCredential.key) they are signed in with. */
    private final Map<String, FirebaseUser> usersByCredential = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            currentUser = new FirebaseUser(this, newUid(), true);
        }
        return Tasks.forResult(result(currentUser));
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = usersByCredential.get(credential.key);
        if (user == null) {
            user = new FirebaseUser(this, newUid(), false);
            user.addProvider(credential);
            usersByCredential.put(credential.key, user);
        }
        currentUser = user;
        return Tasks.forResult(result(user));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        FirebaseUser holder = usersByCredential.get(credential.key);
        if (holder != null && holder != user) {
            return Tasks.forException(new FirebaseAuthUserCollisionException(
                    "ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account."));
        }
        if (holder == null) {
            user.addProvider(credential);
            usersByCredential.put(credential.key, user);
        }
        return Tasks.forResult(result(user));
    }

    synchronized void remove(FirebaseUser user) {
        usersByCredential.values().removeIf(u -> u == user);
        if (currentUser == user) currentUser = null;
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    private static AuthResult result(FirebaseUser user) {
        return () -> user;
    }
}
