/*
 * Produces CountryIdsInteractor objects for Dagger. Every get constructs one from an
 * OrderDetailRepository supplied by the provider, applies the members injector, and returns the
 * instance.
 */
package biz.eltara.maquillador.repository.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderSummaryFactory implements Factory<CountryIdsInteractor> {
  private final MembersInjector<CountryIdsInteractor> membersInjector;

  private final Provider<OrderDetailRepository> orderDetailRepositoryProvider;

  @Override
  public CountryIdsInteractor get() {
    return newInstance();
  }

  public OrderSummaryFactory(
      MembersInjector<CountryIdsInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    // These null checks are active only under enabled assertions; otherwise a null provider fails
    // later, when get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDetailRepositoryProvider != null;
    this.orderDetailRepositoryProvider = orderDetailRepositoryProvider;
  }

  public CountryIdsInteractor newInstance() {
    // The repository comes from the provider on each call. Fields are injected after the
    // constructor returns, and injectMembers gives back the same object.
    return MembersInjectors.injectMembers(
        membersInjector, new CountryIdsInteractor(orderDetailRepositoryProvider.get()));
  }

  public static Factory<CountryIdsInteractor> create(
      MembersInjector<CountryIdsInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    return new OrderSummaryFactory(membersInjector, orderDetailRepositoryProvider);
  }
}
