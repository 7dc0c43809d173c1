/*
 * Supplies Navigator objects to Dagger: create always hands back the one static factory, and every
 * get call constructs a new Navigator.
 */
package biz.eltara.maquillador.core.navigation;

import dagger.internal.Factory;

public final class NavigationFactory
    implements Factory<Navigator> {

    private static final NavigationFactory instance = new NavigationFactory();

    @Override public Navigator get() {
        return newInstance();
    }

    public Navigator newInstance() {
        return new Navigator();
    }

    public static Factory<Navigator> create() {
        return instance;
    }
}
