/*
 * Lifecycle callback that also receives a string tag through onNamed.
 */
package com.almenix.callback;

public interface NamedCallback extends LifecycleCallback {
    void onNamed(String tag);
}
