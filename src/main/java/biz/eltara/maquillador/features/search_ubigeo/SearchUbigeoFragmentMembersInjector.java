/*
 * Fills a SearchLocaleFragment with a Navigator in navigatorBase and a ViewModelProvider.Factory
 * in viewModelFactory. The providers are stored once at construction. Each injectMembers call
 * reads them again, so a fragment injected twice gets whatever the providers return at that
 * moment. A null target is rejected with a NullPointerException before either provider is touched.
 */
package biz.eltara.maquillador.features.search_ubigeo;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

import biz.eltara.maquillador.core.navigation.Navigator;

public final class SearchUbigeoFragmentMembersInjector implements MembersInjector<SearchLocaleFragment> {
    private final Provider<Navigator> navigator;

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    public SearchUbigeoFragmentMembersInjector(Provider<Navigator> navigator, Provider<ViewModelProvider.Factory> viewModelFactory) {
        assert navigator != null;
        this.navigator = navigator;
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
    }

    public static MembersInjector<SearchLocaleFragment> create(Provider<Navigator> navigator, Provider<ViewModelProvider.Factory> viewModelFactory) {

        return new SearchUbigeoFragmentMembersInjector(navigator, viewModelFactory);
    }

    @Override
    public void injectMembers(SearchLocaleFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigatorBase = navigator.get();
        instance.viewModelFactory = viewModelFactory.get();
    }
}
