/*
 * Returns the language code of the JVM's current default locale.
 */
package com.almenix.utils.android;

import java.util.Locale;

public class LocaleUtils {
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }
}
