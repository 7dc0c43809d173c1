/*
 * An rx Function holding one SkuSetEntry; each Throwable it gets is passed with that entry to
 * SkuDownloader.access$2700 and that call's result is returned, keeping the error linked to its
 * entry.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse.SkuSetEntry;

final class TaskErrorFunction2 implements io.reactivex.functions.Function
{
    private final SkuSetEntry entry;

    private TaskErrorFunction2(final SkuSetEntry entry)
    {
        this.entry = entry;
    }

    public static io.reactivex.functions.Function create(final SkuSetEntry entry)
    {
        return new TaskErrorFunction2(entry);
    }

    @Override
    public Object apply(final Object throwable)
    {
        return SkuDownloader.access$2700(entry, (Throwable)throwable);
    }
}
