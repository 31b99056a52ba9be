package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's FirebaseUser (Firebase is not served here): the
 * signed-in user and the phone number the sign-in verified.
 */
public class FirebaseUser {

    private final String phoneNumber;

    public FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
