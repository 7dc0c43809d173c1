/*
 * Holds the charset constant shared by text conversions; UTF-8 is always supported, so the lookup
 * cannot fail.
 */
package com.pf.common.text;

import java.nio.charset.Charset;

public final class Charsets {

    /**
     * UTF-8, used wherever bytes become text.
     */
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    private Charsets() {
    }
}
