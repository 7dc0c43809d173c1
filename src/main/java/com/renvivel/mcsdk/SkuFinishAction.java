package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

/**
 * Takes no arguments when run, so the metadata it needs is fixed at creation.
 */
final class SkuFinishAction implements io.reactivex.b.a_2
{
    private final SkuMetadata metadata;

    private SkuFinishAction(final SkuMetadata metadata)
    {
        this.metadata = metadata;
    }

    public static io.reactivex.b.a_2 create(final SkuMetadata metadata)
    {
        return new SkuFinishAction(metadata);
    }

    @Override
    public void a()
    {
        SkuDownloader.access$1400(metadata);
    }
}
