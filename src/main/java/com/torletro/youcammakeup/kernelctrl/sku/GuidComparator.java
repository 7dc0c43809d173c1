/*
 * Comparator over String elements whose ordering comes from SkuManager.access$4300, which receives
 * the guid fixed at creation along with the two strings being compared.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import java.util.Comparator;

final class GuidComparator implements Comparator {
    private final String guid;

    private GuidComparator(String guid) {
        this.guid = guid;
    }

    public static Comparator create(String guid) {
        return new GuidComparator(guid);
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return SkuManager.access$4300(this.guid, (String) obj, (String) obj2);
    }
}
