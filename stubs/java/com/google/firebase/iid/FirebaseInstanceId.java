package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id service (not served here): one random id for the life of
 * the process, as the service hands one id to an installed app.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }
}
