package com.almenix;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;

public class App extends Application {
    private static App instance;

    /**
     * Returns null if called before onCreate has run in this process.
     */
    public static App getInstance() { return instance; }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The login and channel screens build Facebook trackers, which need the SDK started.
        FacebookSdk.sdkInitialize(this);
    }

    public Context asContext() { return this; }
}
