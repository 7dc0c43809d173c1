package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse.SkuSetEntry;

/**
 * Pairs the captured entry with each incoming SkuSetEntry result, because apply() receives only the
 * result.
 */
final class TaskMapFunction implements io.reactivex.functions.Function
{
    private final SkuSetEntry entry;

    private TaskMapFunction(final SkuSetEntry entry)
    {
        this.entry = entry;
    }

    public static io.reactivex.functions.Function create(final SkuSetEntry entry)
    {
        return new TaskMapFunction(entry);
    }

    @Override
    public Object apply(final Object taskResult)
    {
        return SkuDownloader.access$2600(entry, (SkuSetEntry)taskResult);
    }
}
