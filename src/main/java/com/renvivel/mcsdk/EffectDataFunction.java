/*
 * Each SkuDataForProtocol item is passed, with the effect name fixed at create(), to
 * ApplyEffectUtility.access$3500, and that call's result becomes the mapped value. The name is not
 * checked here.
 */
package com.renvivel.mcsdk;

/**
 * Mapper for {@link SkuDataForProtocol}.
 *
 * @see ApplyEffectUtility
 */
final class EffectDataFunction implements io.reactivex.functions.Function {
    private final String effectName;

    private EffectDataFunction(final String effectName) {
        this.effectName = effectName;
    }

    public static io.reactivex.functions.Function create(final String effectName) {
        return new EffectDataFunction(effectName);
    }

    @Override
    public Object apply(final Object value) {
        return ApplyEffectUtility.access$3500(effectName, (SkuDataForProtocol) value);
    }
}
