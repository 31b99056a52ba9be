/*
 * Listener contract for a general change signal and a position signal.
 */
package com.almenix.callback;

public interface Notifier {
    void notifyChanged();
    void notifyPosition(int position);
}
