package com.almenix.viewmodel;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the splash on screen for a moment, then hands the presenter's login check to the main
 * thread: by then the screen that observes the presenter has finished its setup, and the screen
 * that the check chooses is started from the main thread.
 */
class LoginCheckThread extends Thread {
    private static final long SPLASH_MILLIS = 500;

    final UserTermsPresenter presenter;

    LoginCheckThread(UserTermsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(SPLASH_MILLIS);
        } catch (InterruptedException e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(presenter::checkLogin);
    }
}
