/*
 * Checks that numeric arguments are not negative, returning them so calls can be inlined.
 */
package com.pf.common.utility;

public final class ArgumentValidator {

    private ArgumentValidator() {
    }

    /**
     * Returns the value when it is a number and not negative; otherwise throws
     * IllegalArgumentException naming the argument.
     */
    public static float validate(float value, String name) {
        // NaN must be tested on its own because NaN < 0 is false; -0.0f also passes, since -0.0f <
        // 0 is false.
        if (Float.isNaN(value) || value < 0) {
            throw new IllegalArgumentException(name + " must not be negative, value=" + value);
        }
        return value;
    }

    public static int validate(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must not be negative, value=" + value);
        }
        return value;
    }
}
