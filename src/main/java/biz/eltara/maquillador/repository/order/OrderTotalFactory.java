/*
 * Builds OrderSendInteractor objects for Dagger. Each get passes an OrderDetailRepository from the
 * provider to a new interactor, runs field injection on it, and returns it.
 */
package biz.eltara.maquillador.repository.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderTotalFactory implements Factory<OrderSendInteractor> {
  private final MembersInjector<OrderSendInteractor> membersInjector;

  private final Provider<OrderDetailRepository> orderDetailRepositoryProvider;

  @Override
  public OrderSendInteractor get() {
    return newInstance();
  }

  public OrderTotalFactory(
      MembersInjector<OrderSendInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    // These asserts work only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDetailRepositoryProvider != null;
    this.orderDetailRepositoryProvider = orderDetailRepositoryProvider;
  }

  public OrderSendInteractor newInstance() {
    // Construction comes first and injection second, so the constructor sees no injected fields.
    // The returned object is the one that was injected.
    return MembersInjectors.injectMembers(
        membersInjector, new OrderSendInteractor(orderDetailRepositoryProvider.get()));
  }

  public static Factory<OrderSendInteractor> create(
      MembersInjector<OrderSendInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    return new OrderTotalFactory(membersInjector, orderDetailRepositoryProvider);
  }
}
