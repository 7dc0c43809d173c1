package com.renvivel.mcsdk;

/**
 * The index is fixed at creation, so every ApplyResult passed in is handled by access$2800 with
 * that same index.
 */
final class IndexedResultFunction implements io.reactivex.b.g {
    private final MakeupCamInternal internal;
    private final int index;

    private IndexedResultFunction(final MakeupCamInternal internal, final int index) {
        this.internal = internal;
        this.index = index;
    }

    public static io.reactivex.b.g create(final MakeupCamInternal internal, final int index) {
        return new IndexedResultFunction(internal, index);
    }


    @Override
    public Object a(final Object t) {
        return MakeupCamInternal.access$2800(internal, index, (MakeupCamInternal.ApplyResult) t);
    }
}
