package com.renvivel.mcsdk;

final class EffectIdMapper2 implements io.reactivex.b.g {
    /**
     * Holds no state, so one shared instance is used. Input must be a MakeupEffectID.
     */
    private static final EffectIdMapper2 instance = new EffectIdMapper2();

    private EffectIdMapper2() {
    }

    public static io.reactivex.b.g getInstance() {
        return instance;
    }

    @Override
    public Object a(final Object value) {
        return PhotoEditorInternal.access$2900((MakeupEffectID) value);
    }
}
