/*
 * Static helpers taking a Notifier listener, one also taking an index.
 */
package com.almenix.callback;

public final class CallbackUtils {
    public static void dispatch(Notifier listener) {
    }

    public static void dispatchIndex(Notifier listener, int index) {
    }
}
