/*
 * Produces OrderDetailListInteractor objects for Dagger. Each get constructs one from an
 * OrderDetailRepository supplied by the provider, then lets the members injector set any injected
 * fields before returning the instance.
 */
package biz.eltara.maquillador.repository.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderHistoryFactory implements Factory<OrderDetailListInteractor> {
  private final MembersInjector<OrderDetailListInteractor> membersInjector;

  private final Provider<OrderDetailRepository> orderDetailRepositoryProvider;

  @Override
  public OrderDetailListInteractor get() {
    return newInstance();
  }

  public OrderHistoryFactory(
      MembersInjector<OrderDetailListInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    // These asserts are skipped unless the JVM enables assertions, so null arguments normally
    // surface only when newInstance calls the provider.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDetailRepositoryProvider != null;
    this.orderDetailRepositoryProvider = orderDetailRepositoryProvider;
  }

  public OrderDetailListInteractor newInstance() {
    // The constructor runs first and field injection second, so injected fields are still unset
    // while the constructor runs; the same instance is returned.
    return MembersInjectors.injectMembers(
        membersInjector, new OrderDetailListInteractor(orderDetailRepositoryProvider.get()));
  }

  public static Factory<OrderDetailListInteractor> create(
      MembersInjector<OrderDetailListInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    return new OrderHistoryFactory(membersInjector, orderDetailRepositoryProvider);
  }
}
