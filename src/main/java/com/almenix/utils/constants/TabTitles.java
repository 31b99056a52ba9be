/*
 * Fixed tab labels for the credits and payments screens; the lists are mutable and shared
 * app-wide.
 */
package com.almenix.utils.constants;

import java.util.ArrayList;
import java.util.Arrays;

public final class TabTitles {
    public static final ArrayList<String> creditsTabTitles = new ArrayList<>(Arrays.asList("Your Credits", "History"));
    public static final ArrayList<String> paymentsTabTitles = new ArrayList<>(Arrays.asList("Payments", "History"));
}
