/*
 * Builds the comma-separated guid value for the ids request parameter, from each element's
 * toString; an empty collection gives an empty string.
 */
package com.torletro.youcammakeup.kernelctrl.networkmanager.response;

import android.text.TextUtils;

import java.util.Collection;

/**
 * Joins guids with commas, e.g. "a,b".
 */
public final class GuidsJoiner {

    private GuidsJoiner() {
    }

    public static String join(Collection<?> guids) {
        return TextUtils.join(",", guids);
    }
}
