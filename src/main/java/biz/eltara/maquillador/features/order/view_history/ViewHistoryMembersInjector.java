/*
 * Fills the injected fields of an existing BagFragment. injectMembers rejects a null target, then
 * takes one value from each provider: the Navigator goes into navigatorBase and the
 * ViewModelProvider.Factory into viewModelFactory. Both fields keep whatever value they had until
 * this method runs.
 */
package biz.eltara.maquillador.features.order.view_history;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

import biz.eltara.maquillador.core.navigation.Navigator;

public final class ViewHistoryMembersInjector implements MembersInjector<BagFragment> {
    private final Provider<Navigator> navigator;

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    public ViewHistoryMembersInjector(Provider<Navigator> navigator, Provider<ViewModelProvider.Factory> viewModelFactory) {
        assert navigator != null;
        this.navigator = navigator;
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
    }

    public static MembersInjector<BagFragment> create(Provider<Navigator> navigator, Provider<ViewModelProvider.Factory> viewModelFactory) {

        return new ViewHistoryMembersInjector(navigator, viewModelFactory);
    }

    @Override
    public void injectMembers(BagFragment instance) {
        // A null instance throws at once with an explicit message, whether or not assertions are
        // enabled, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigatorBase = navigator.get();
        instance.viewModelFactory = viewModelFactory.get();
    }
}
