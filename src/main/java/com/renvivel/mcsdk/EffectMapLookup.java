/*
 * An RxJava Function bound to one fixed path: each Map item is handed with that path to
 * ApplyEffectUtility.lookupEffectMap, and any checked exception from that call propagates out of
 * apply.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;
import java.util.Map;

final class EffectMapLookup implements Function {
    private final String path;

    private EffectMapLookup(String path) {
        this.path = path;
    }

    public static Function get(String path) {
        return new EffectMapLookup(path);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ApplyEffectUtility.lookupEffectMap(this.path, (Map) obj);
    }
}
