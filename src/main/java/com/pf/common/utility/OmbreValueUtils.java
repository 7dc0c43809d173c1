/*
 * Pass-through helpers for ombre values: both methods return the float exactly as given, so a
 * range or line offset reaches the engine unchanged.
 */
package com.pf.common.utility;

public final class OmbreValueUtils {

    private OmbreValueUtils() {
    }

    /**
     * The engine takes the ombre range as the sku set gives it; -1000 stands for a value the sku
     * set does not give.
     */
    public static float toRange(float value) {
        return value;
    }

    /**
     * Like toRange, this hands the value back untouched.
     */
    public static float toLineOffset(float value) {
        return value;
    }
}
