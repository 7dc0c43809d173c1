/*
 * Fills a TipsFragment's navigatorBase and viewModelFactory fields from two providers held since
 * construction. injectMembers throws NullPointerException for a null fragment and otherwise reads
 * each provider once per call.
 */
package biz.eltara.maquillador.features.tips;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

import biz.eltara.maquillador.core.navigation.Navigator;

public final class TipsFragmentMembersInjector implements MembersInjector<TipsFragment> {
    private final Provider<Navigator> navigator;

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    public TipsFragmentMembersInjector(Provider<Navigator> navigator, Provider<ViewModelProvider.Factory> viewModelFactory) {
        assert navigator != null;
        this.navigator = navigator;
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
    }

    public static MembersInjector<TipsFragment> create(Provider<Navigator> navigator, Provider<ViewModelProvider.Factory> viewModelFactory) {

        return new TipsFragmentMembersInjector(navigator, viewModelFactory);
    }

    @Override
    public void injectMembers(TipsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The Navigator is assigned first, so if the navigator provider throws, viewModelFactory
        // is left untouched.
        instance.navigatorBase = navigator.get();
        instance.viewModelFactory = viewModelFactory.get();
    }
}
