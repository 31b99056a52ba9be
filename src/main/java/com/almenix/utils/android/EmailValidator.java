/*
 * Checks text against Android's built-in email address pattern; a null input returns false instead
 * of throwing.
 */
package com.almenix.utils.android;

import android.util.Patterns;

public class EmailValidator {
    public static boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
