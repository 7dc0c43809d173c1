package com.renvivel.mcsdk;

/**
 * Mapper for {@link SkuDataForProtocol}.
 *
 * @see ApplyEffectUtility
 */
final class EffectDataFunction implements io.reactivex.b.g {
    private final String effectName;

    private EffectDataFunction(final String effectName) {
        this.effectName = effectName;
    }

    public static io.reactivex.b.g create(final String effectName) {
        return new EffectDataFunction(effectName);
    }

    @Override
    public Object a(final Object value) {
        // Input must be a SkuDataForProtocol. The captured effect name is passed first.
        return ApplyEffectUtility.access$3500(effectName, (SkuDataForProtocol) value);
    }
}
