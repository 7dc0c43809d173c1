/*
 * Injects four fields into a MakeupFragment2. Two are the navigatorBase and viewModelFactory
 * fields that the other fragment injectors also fill, and the other two are a history store and an
 * order store. injectMembers refuses a null target, then reads each provider once, in the order
 * navigator, view model factory, history, orders. Each provider has a distinct type, so arguments
 * passed out of order to the constructor or create fail to compile.
 */
package biz.eltara.maquillador.features.order.view_products;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

import biz.eltara.maquillador.core.navigation.Navigator;
import biz.eltara.maquillador.repository.history.HistoryRepository;
import biz.eltara.maquillador.repository.order.OrderLocalDataSource;

public final class ViewProductsViewModelMembersInjector implements MembersInjector<MakeupFragment2> {
    private final Provider<Navigator> navigator;

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    private final Provider<HistoryRepository> historyRepository;

    private final Provider<OrderLocalDataSource> orderRepository;

    /**
     * Only assert statements guard against null, so with assertions off a null provider is kept
     * and the NullPointerException surfaces later, when injectMembers calls get() on it.
     */
    public ViewProductsViewModelMembersInjector(Provider<Navigator> navigator,
                                                Provider<ViewModelProvider.Factory> viewModelFactory,
                                                Provider<HistoryRepository> historyRepository,
                                                Provider<OrderLocalDataSource> orderRepository) {
        assert navigator != null;
        this.navigator = navigator;
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
        assert historyRepository != null;
        this.historyRepository = historyRepository;
        assert orderRepository != null;
        this.orderRepository = orderRepository;
    }

    /**
     * create just forwards to the constructor with the four providers in the same order.
     */
    public static MembersInjector<MakeupFragment2> create(Provider<Navigator> navigator,
                                                          Provider<ViewModelProvider.Factory> viewModelFactory,
                                                          Provider<HistoryRepository> historyRepository,
                                                          Provider<OrderLocalDataSource> orderRepository) {

        return new ViewProductsViewModelMembersInjector(navigator, viewModelFactory, historyRepository, orderRepository);
    }

    @Override
    public void injectMembers(MakeupFragment2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned one after another with no rollback, so if a provider throws, the
        // fields already set keep their new values and the later ones stay as they were.
        instance.navigatorBase = navigator.get();
        instance.viewModelFactory = viewModelFactory.get();
        // The HistoryRepository goes into historyLocalDataSource and the OrderLocalDataSource into
        // orderDetailLocalDataSource. The field names differ from the provider names.
        instance.historyLocalDataSource = historyRepository.get();
        instance.orderDetailLocalDataSource = orderRepository.get();
    }
}
