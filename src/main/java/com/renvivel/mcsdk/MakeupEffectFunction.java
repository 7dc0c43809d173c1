/*
 * RxJava Function that fixes one MakeupEffect at creation and, for each String it receives,
 * returns SkuHandler.access$5400 applied to that effect and that string.
 */
package com.renvivel.mcsdk;

final class MakeupEffectFunction implements io.reactivex.functions.Function {
    private final MakeupEffect effect;

    private MakeupEffectFunction(final MakeupEffect effect) {
        this.effect = effect;
    }

    /**
     * Get a {@link io.reactivex.functions.Function} for the given effect.
     */
    public static io.reactivex.functions.Function create(final MakeupEffect effect) {
        return new MakeupEffectFunction(effect);
    }

    @Override
    public Object apply(final Object id) throws Exception {
        return SkuHandler.access$5400(effect, (String) id);
    }
}
