/*
 * Supplies CountryStatusByIdInteractor objects for Dagger. Each get takes an OrderDetailRepository
 * from the provider, passes it to a new interactor, then runs field injection on the result before
 * returning it.
 */
package biz.eltara.maquillador.repository.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderRequestFactory implements Factory<CountryStatusByIdInteractor> {
  private final MembersInjector<CountryStatusByIdInteractor> membersInjector;

  private final Provider<OrderDetailRepository> orderDetailRepositoryProvider;

  @Override
  public CountryStatusByIdInteractor get() {
    return newInstance();
  }

  public OrderRequestFactory(
      MembersInjector<CountryStatusByIdInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    // The checks depend on assertions being enabled; without them a null provider is accepted here
    // and fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDetailRepositoryProvider != null;
    this.orderDetailRepositoryProvider = orderDetailRepositoryProvider;
  }

  public CountryStatusByIdInteractor newInstance() {
    // Each call asks the provider again, so the repository's lifetime comes from its binding.
    // Injection follows construction, and injectMembers returns the same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new CountryStatusByIdInteractor(orderDetailRepositoryProvider.get()));
  }

  public static Factory<CountryStatusByIdInteractor> create(
      MembersInjector<CountryStatusByIdInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    return new OrderRequestFactory(membersInjector, orderDetailRepositoryProvider);
  }
}
