/*
 * Supplies RetrofitFactory objects to Dagger through one shared factory; create returns that
 * instance, and each get call builds a fresh RetrofitFactory.
 */
package biz.eltara.maquillador.core.functional;

import dagger.internal.Factory;

public final class FunctionalFactory
    implements Factory<RetrofitFactory> {
    private static final FunctionalFactory instance = new FunctionalFactory();

    @Override public RetrofitFactory get() {
        return newInstance();
    }

    public RetrofitFactory newInstance() {
        return new RetrofitFactory();
    }

    public static Factory<RetrofitFactory> create() {
        return instance;
    }
}
