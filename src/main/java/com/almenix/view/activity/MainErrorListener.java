package com.almenix.view.activity;

import android.util.Log;

import b.d.a.d_2;
import b.d.a.e_2;

class MainErrorListener implements d_2 {

    final MainActivity activity;

    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only logs a fixed message under the activity tag; both arguments are ignored.
     */
    @Override
    public void a(int i, e_2 notification) {
        Log.e(activity.TAG, "dasdsadas");
    }
}
