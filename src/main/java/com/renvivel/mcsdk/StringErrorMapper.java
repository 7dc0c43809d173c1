/*
 * Function that turns a Throwable into the value of ContentPreloader.wrapLoadFileError, passing
 * the string fixed at creation.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

/*package*/ final class StringErrorMapper implements Function {

    private final String name;

    private StringErrorMapper(final String s) {
        name = s;
    }

    public static Function create(final String s) {
        return new StringErrorMapper(s);
    }

    @Override
    public Object apply(final Object error) {
        // The string comes first and the error second.
        return ContentPreloader.wrapLoadFileError(name, (Throwable) error);
    }
}
