/*
 * Assigns a Navigator from one provider to the navigator field of an existing
 * SearchConsultantActivity. create() and the constructor give the same injector, and each
 * injection asks the provider once.
 */
package biz.eltara.maquillador.features.home_client.purchase_selection;

import biz.eltara.maquillador.core.navigation.Navigator;
import dagger.MembersInjector;

public final class SearchConsultantActivityInjector implements MembersInjector<SearchConsultantActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public SearchConsultantActivityInjector(
            javax.inject.Provider<Navigator> navigatorProvider) {
        // This check runs only when assertions are enabled; otherwise a null provider fails at the
        // first injectMembers call.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<SearchConsultantActivity> create(
            javax.inject.Provider<Navigator> navigatorProvider) {
        return new SearchConsultantActivityInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(SearchConsultantActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }
}
