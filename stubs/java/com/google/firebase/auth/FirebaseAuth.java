package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's FirebaseAuth (Firebase is not served here): holds the
 * signed-in user, if any. No Firebase sign-in can be had here, so nobody signs in.
 */
public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
