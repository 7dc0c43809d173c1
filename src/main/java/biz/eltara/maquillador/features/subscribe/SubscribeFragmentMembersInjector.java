/*
 * Injects a LoginClientFragment. injectMembers checks the target for null, then writes one
 * Navigator into navigatorBase and one ViewModelProvider.Factory into viewModelFactory, reading
 * each provider once per call. The providers are held from construction, and create is a plain
 * static route to the constructor.
 */
package biz.eltara.maquillador.features.subscribe;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

import biz.eltara.maquillador.core.navigation.Navigator;

public final class SubscribeFragmentMembersInjector implements MembersInjector<LoginClientFragment> {
    private final Provider<Navigator> navigator;

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * These null checks are assert statements and do nothing unless Java assertions are enabled.
     */
    public SubscribeFragmentMembersInjector(Provider<Navigator> navigator, Provider<ViewModelProvider.Factory> viewModelFactory) {
        assert navigator != null;
        this.navigator = navigator;
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
    }

    public static MembersInjector<LoginClientFragment> create(Provider<Navigator> navigator, Provider<ViewModelProvider.Factory> viewModelFactory) {

        return new SubscribeFragmentMembersInjector(navigator, viewModelFactory);
    }

    @Override
    public void injectMembers(LoginClientFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigatorBase = navigator.get();
        instance.viewModelFactory = viewModelFactory.get();
    }
}
