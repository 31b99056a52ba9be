/*
 * Forwards string and boolean reads and writes, key removal, lookup and clearing to a
 * SharedPreferences instance supplied by the caller.
 */
package com.almenix.utils.android;

import android.content.SharedPreferences;

public class PreferencesHelper {
    private SharedPreferences preferences;

    public PreferencesHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, without reporting
        // failure.
        preferences.edit().putString(key, value).apply();
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean clear() {
        // Unlike the other writes, clear() uses commit(), which blocks until written and returns
        // whether it succeeded.
        return preferences.edit().clear().commit();
    }
}
