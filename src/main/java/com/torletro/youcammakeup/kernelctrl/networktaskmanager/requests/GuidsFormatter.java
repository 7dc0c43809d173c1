/*
 * Turns a guid collection into the JSON array text that is sent as a URL parameter; an empty
 * collection yields [].
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import org.json.JSONArray;

import java.util.Collection;

/**
 * Formats guids as a JSON array, e.g. ["a","b"].
 */
public final class GuidsFormatter {

    private GuidsFormatter() {
    }

    public static String format(Collection<?> guids) {
        return new JSONArray(guids).toString();
    }
}
