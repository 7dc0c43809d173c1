/*
 * Injects a ViewProductsFragment after rejecting a null target. It writes a Navigator into
 * navigatorBase, the ViewModelProvider.Factory into viewModelFactory, and a Navigator again into
 * the navigator field. One Navigator provider therefore feeds two fields, each through its own
 * get() call.
 */
package biz.eltara.maquillador.features.order.view_products;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

import biz.eltara.maquillador.core.navigation.Navigator;

public final class ViewProductsFragmentMembersInjector implements MembersInjector<ViewProductsFragment> {
    private final Provider<Navigator> navigator;

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    public ViewProductsFragmentMembersInjector(Provider<Navigator> navigator, Provider<ViewModelProvider.Factory> viewModelFactory) {
        assert navigator != null;
        this.navigator = navigator;
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
    }

    public static MembersInjector<ViewProductsFragment> create(Provider<Navigator> navigator, Provider<ViewModelProvider.Factory> viewModelFactory) {

        return new ViewProductsFragmentMembersInjector(navigator, viewModelFactory);
    }

    @Override
    public void injectMembers(ViewProductsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigatorBase = navigator.get();
        instance.viewModelFactory = viewModelFactory.get();
        // Because this is a second get() call, navigator and navigatorBase refer to the same
        // object only if the provider hands back the same Navigator each time, as a scoped
        // provider would.
        instance.navigator = navigator.get();
    }
}
