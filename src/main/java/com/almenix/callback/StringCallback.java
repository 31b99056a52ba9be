/*
 * Notifier that additionally receives a single string value through onValue.
 */
package com.almenix.callback;

public interface StringCallback extends Notifier {
    void onValue(String value);
}
