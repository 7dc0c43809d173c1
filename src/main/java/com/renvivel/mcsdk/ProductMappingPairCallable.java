/*
 * Defers ProductMappingUtility.queryMappedPair on two held strings until call runs, and returns
 * its result as a plain Object.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/**
 * Declared as Callable<Object>, so callers must cast the result before using it.
 */
final class ProductMappingPairCallable implements Callable<Object> {
    private final String first;
    private final String second;

    private ProductMappingPairCallable(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    public static Callable<Object> create(String str, String str2) {
        return new ProductMappingPairCallable(str, str2);
    }

    @Override
    public Object call() {
        return ProductMappingUtility.queryMappedPair(this.first, this.second);
    }
}
