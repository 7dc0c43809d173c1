/*
 * RxJava Function that binds two maps and passes them, then each SkuMetadata item, to
 * SkuHandler.buildSkuMetadataMap.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import io.reactivex.functions.Function;

import java.util.Map;

final class SkuMetadataMapper4 implements Function {
    private final Map firstMap;
    /**
     * Both maps are held by reference, so later writes to them are visible on each apply.
     */
    private final Map secondMap;

    private SkuMetadataMapper4(Map firstMap, Map secondMap) {
        this.firstMap = firstMap;
        this.secondMap = secondMap;
    }

    public static Function create(Map firstMap, Map secondMap) {
        return new SkuMetadataMapper4(firstMap, secondMap);
    }

    @Override
    public Object apply(Object metadata) {
        return SkuHandler.buildSkuMetadataMap(firstMap, secondMap, (SkuMetadata) metadata);
    }
}
