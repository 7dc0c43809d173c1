/*
 * Comparator for YMKPrimitiveData.EffectInfo that leaves the ordering to
 * ApplyEffectUtility.compareEffectInfos, so any sort using it follows that method's rules. It
 * holds no state, so one instance is shared.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

import java.util.Comparator;

final class YMKPrimitiveDataComparator implements Comparator<YMKPrimitiveData.EffectInfo> {

    private static final YMKPrimitiveDataComparator INSTANCE = new YMKPrimitiveDataComparator();

    public static Comparator getInstance() {
        return INSTANCE;
    }

    private YMKPrimitiveDataComparator() {
    }

    @Override
    public int compare(final YMKPrimitiveData.EffectInfo o1,
                       final YMKPrimitiveData.EffectInfo o2) {
        return ApplyEffectUtility.compareEffectInfos(o1, o2);
    }
}
