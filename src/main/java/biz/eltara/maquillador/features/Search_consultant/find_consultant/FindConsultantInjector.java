/*
 * Fills navigatorBase and viewModelFactory on a FindConsultantFragment that already exists, from
 * two providers stored at construction. The injector keeps no other state, so one instance can
 * serve many fragments, and each call asks both providers again.
 */
package biz.eltara.maquillador.features.Search_consultant.find_consultant;

import android.arch.lifecycle.ViewModelProvider;
import biz.eltara.maquillador.core.navigation.Navigator;
import dagger.MembersInjector;

public final class FindConsultantInjector implements MembersInjector<FindConsultantFragment> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public FindConsultantInjector(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        // These are assertion checks only; with assertions disabled a null provider is accepted
        // here and the failure moves to the first injectMembers call.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<FindConsultantFragment> create(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new FindConsultantInjector(navigatorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(FindConsultantFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The navigator is set first, so if the view-model provider throws, navigatorBase is
        // already assigned and viewModelFactory keeps its old value.
        instance.navigatorBase = navigatorProvider.get();
        instance.viewModelFactory = viewModelFactoryProvider.get();
    }
}
