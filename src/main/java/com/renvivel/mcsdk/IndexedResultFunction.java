/*
 * RxJava Function fixed to one MakeupCamInternal and one int index; it casts each item to
 * MakeupCamInternal.ApplyResult and returns access$2800 called with the instance, the index and
 * the item, so the same index accompanies every result.
 */
package com.renvivel.mcsdk;

final class IndexedResultFunction implements io.reactivex.functions.Function {
    private final MakeupCamInternal internal;
    private final int index;

    private IndexedResultFunction(final MakeupCamInternal internal, final int index) {
        this.internal = internal;
        this.index = index;
    }

    public static io.reactivex.functions.Function create(final MakeupCamInternal internal, final int index) {
        return new IndexedResultFunction(internal, index);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupCamInternal.access$2800(internal, index, (MakeupCamInternal.ApplyResult) t);
    }
}
