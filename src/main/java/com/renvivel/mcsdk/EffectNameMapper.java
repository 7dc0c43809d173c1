package com.renvivel.mcsdk;

final class EffectNameMapper implements io.reactivex.b.g {
    private final String effectName;

    private EffectNameMapper(final String effectName) {
        this.effectName = effectName;
    }

    public static io.reactivex.b.g create(final String effectName) {
        return new EffectNameMapper(effectName);
    }

    @Override
    public Object a(final Object value) {
        // The value is passed without a cast. The effect name is the only captured state.
        return PhotoEditorInternal.access$1200(effectName, value);
    }
}
