/*
 * A Guava Predicate that keeps one SkuSetEntry and tests each SkuSet record by calling
 * SkuDownloader.access$2300 with that entry and the record, returning its answer unchanged.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse.SkuSetEntry;

final class RecordFilterPredicate implements com.google.common.base.Predicate
{
    private final SkuSetEntry entry;

    private RecordFilterPredicate(final SkuSetEntry entry)
    {
        this.entry = entry;
    }

    public static com.google.common.base.Predicate create(final SkuSetEntry entry)
    {
        return new RecordFilterPredicate(entry);
    }

    @Override
    public boolean apply(final Object record)
    {
        return SkuDownloader.access$2300(entry, (SkuSet)record);
    }
}
