/*
 * Creates CountryToggleInteractor objects for Dagger. Each get builds one around an
 * OrderDetailRepository from the provider, lets the members injector fill injected fields, and
 * returns that same object.
 */
package biz.eltara.maquillador.repository.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderStatusFactory implements Factory<CountryToggleInteractor> {
  private final MembersInjector<CountryToggleInteractor> membersInjector;

  private final Provider<OrderDetailRepository> orderDetailRepositoryProvider;

  @Override
  public CountryToggleInteractor get() {
    return newInstance();
  }

  public OrderStatusFactory(
      MembersInjector<CountryToggleInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    // The asserts only run with assertions enabled; otherwise a null argument is stored and causes
    // a NullPointerException in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDetailRepositoryProvider != null;
    this.orderDetailRepositoryProvider = orderDetailRepositoryProvider;
  }

  public CountryToggleInteractor newInstance() {
    // The order matters: the constructor runs before field injection, so injected fields cannot be
    // read in the constructor. The injected instance itself is returned.
    return MembersInjectors.injectMembers(
        membersInjector, new CountryToggleInteractor(orderDetailRepositoryProvider.get()));
  }

  public static Factory<CountryToggleInteractor> create(
      MembersInjector<CountryToggleInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    return new OrderStatusFactory(membersInjector, orderDetailRepositoryProvider);
  }
}
