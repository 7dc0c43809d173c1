/*
 * Shared Comparator that orders MakeupEffectID values by whatever
 * MakeupCamInternal.compareEffectIds returns.
 */
package com.renvivel.mcsdk;

import java.util.Comparator;

final class MakeupEffectIdComparator implements Comparator {
    private static final MakeupEffectIdComparator INSTANCE = new MakeupEffectIdComparator();

    private MakeupEffectIdComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object effectId1, Object effectId2) {
        // Both arguments must be MakeupEffectID; mixing types throws ClassCastException partway
        // through a sort.
        return MakeupCamInternal.compareEffectIds((MakeupEffectID) effectId1, (MakeupEffectID) effectId2);
    }
}
