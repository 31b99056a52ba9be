package com.almenix.utils;

import android.content.Context;

import com.almenix.utils.android.PreferencesHelper;

/**
 * Hands out the app's one preferences file, wrapped in a PreferencesHelper.
 */
public class PreferencesProvider {

    private static final String NAME = "almenix";

    public static PreferencesHelper getPreferences(Context context) {
        return new PreferencesHelper(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }
}
