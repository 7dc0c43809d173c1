/*
 * Creates OrderDetailBySkuInteractor objects for Dagger. Each get builds one around an
 * OrderDetailRepository taken from the provider, runs the members injector on it to fill any
 * injected fields, and returns it.
 */
package biz.eltara.maquillador.repository.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderDetailFactory implements Factory<OrderDetailBySkuInteractor> {
  private final MembersInjector<OrderDetailBySkuInteractor> membersInjector;

  private final Provider<OrderDetailRepository> orderDetailRepositoryProvider;

  @Override
  public OrderDetailBySkuInteractor get() {
    return newInstance();
  }

  public OrderDetailFactory(
      MembersInjector<OrderDetailBySkuInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    // Null providers are caught here only when assertions are enabled; otherwise the failure shows
    // up later, in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDetailRepositoryProvider != null;
    this.orderDetailRepositoryProvider = orderDetailRepositoryProvider;
  }

  public OrderDetailBySkuInteractor newInstance() {
    // Field injection runs after the constructor, so the constructor cannot rely on injected
    // fields. injectMembers hands back the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector, new OrderDetailBySkuInteractor(orderDetailRepositoryProvider.get()));
  }

  public static Factory<OrderDetailBySkuInteractor> create(
      MembersInjector<OrderDetailBySkuInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    return new OrderDetailFactory(membersInjector, orderDetailRepositoryProvider);
  }
}
