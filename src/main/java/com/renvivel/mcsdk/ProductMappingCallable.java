/*
 * Holds two strings so that ProductMappingUtility.queryMappedId runs only when call is invoked.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class ProductMappingCallable implements Callable<String> {
    /**
     * The two strings are passed to queryMappedId in this order, as its first and second
     * arguments.
     */
    private final String first;
    private final String second;

    private ProductMappingCallable(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    public static Callable<String> create(String str, String str2) {
        return new ProductMappingCallable(str, str2);
    }

    @Override
    public String call() {
        return ProductMappingUtility.queryMappedId(this.first, this.second);
    }
}
