/*
 * Defers a ProductMappingUtility.queryProductName lookup on the held string until call is invoked,
 * and returns the resulting name.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class ProductNameCallable implements Callable<String> {
    private final String name;

    private ProductNameCallable(String str) {
        this.name = str;
    }

    public static Callable<String> create(String str) {
        return new ProductNameCallable(str);
    }

    /**
     * The query runs on whatever thread invokes call.
     */
    @Override
    public String call() {
        return ProductMappingUtility.queryProductName(this.name);
    }
}
