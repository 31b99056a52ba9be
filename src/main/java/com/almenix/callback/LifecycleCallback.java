/*
 * Callback contract pairing a start notification with a stop notification.
 */
package com.almenix.callback;

public interface LifecycleCallback {
    void onStart();
    void onStop();
}
