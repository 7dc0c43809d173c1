/*
 * Produces CountryListInteractor objects for Dagger. Each get wraps an OrderDetailRepository from
 * the provider in a new interactor and then applies the members injector to it.
 */
package biz.eltara.maquillador.repository.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderLineFactory implements Factory<CountryListInteractor> {
  private final MembersInjector<CountryListInteractor> membersInjector;

  private final Provider<OrderDetailRepository> orderDetailRepositoryProvider;

  @Override
  public CountryListInteractor get() {
    return newInstance();
  }

  public OrderLineFactory(
      MembersInjector<CountryListInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    // With assertions disabled these checks do nothing, and a null provider is stored and fails at
    // the first newInstance call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDetailRepositoryProvider != null;
    this.orderDetailRepositoryProvider = orderDetailRepositoryProvider;
  }

  public CountryListInteractor newInstance() {
    // The repository is fetched on every call; whether it is shared between interactors depends on
    // its binding. Fields are injected only after construction, and the same object is returned.
    return MembersInjectors.injectMembers(
        membersInjector, new CountryListInteractor(orderDetailRepositoryProvider.get()));
  }

  public static Factory<CountryListInteractor> create(
      MembersInjector<CountryListInteractor> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    return new OrderLineFactory(membersInjector, orderDetailRepositoryProvider);
  }
}
