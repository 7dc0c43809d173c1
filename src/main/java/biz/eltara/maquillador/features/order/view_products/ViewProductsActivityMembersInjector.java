/*
 * Gives a ViewProductsActivity its one injected dependency: after a null check, injectMembers
 * fetches a Navigator from the provider and stores it in the activity's createFragment field.
 */
package biz.eltara.maquillador.features.order.view_products;

import dagger.MembersInjector;
import javax.inject.Provider;

import biz.eltara.maquillador.core.navigation.Navigator;

public final class ViewProductsActivityMembersInjector implements MembersInjector<ViewProductsActivity> {
    private final Provider<Navigator> navigator;

    public ViewProductsActivityMembersInjector(Provider<Navigator> navigator) {
        assert navigator != null;
        this.navigator = navigator;
    }

    public static MembersInjector<ViewProductsActivity> create(Provider<Navigator> navigator) {

        return new ViewProductsActivityMembersInjector(navigator);
    }

    @Override
    public void injectMembers(ViewProductsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call reads the provider again, so injecting the same activity twice may replace the
        // stored Navigator with a different instance.
        instance.createFragment = navigator.get();
    }
}
