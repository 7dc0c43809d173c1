/*
 * Identity mapping resolver: product IDs pass through unchanged, and shade lookups return the
 * second argument and ignore the first.
 */
package com.renvivel.mcsdk;

final class DefaultProductMapping implements ProductMappingUtility.MappingResolver {
    @Override
    public String getProductId(String str) {
        return str;
    }

    @Override
    public String getShadetId(String str, String str2) {
        return str2;
    }
}
