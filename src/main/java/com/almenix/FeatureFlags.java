/*
 * Exposes one flag, ENABLED, which is computed as true when the class loads.
 */
package com.almenix;

public final class FeatureFlags {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
