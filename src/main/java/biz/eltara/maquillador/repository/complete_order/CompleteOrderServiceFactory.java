/*
 * Creates an OrderService on each get() from a Retrofit instance supplied by its provider. It then
 * hands the service to the members injector, which may set further fields such as restUtil, and
 * returns the injected service.
 */
package biz.eltara.maquillador.repository.complete_order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CompleteOrderServiceFactory implements Factory<OrderService> {
  private final MembersInjector<OrderService> membersInjector;

  private final Provider<Retrofit> retrofitProvider;

  public CompleteOrderServiceFactory(
      MembersInjector<OrderService> membersInjector,
      Provider<Retrofit> retrofitProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderService get() {
    // MembersInjectors.injectMembers returns its argument after injecting it, so the result is the
    // same OrderService constructed on this line.
    return MembersInjectors.injectMembers(membersInjector, new OrderService(retrofitProvider.get()));
  }

  public static Factory<OrderService> create(
      MembersInjector<OrderService> membersInjector,
      Provider<Retrofit> retrofitProvider) {
    return new CompleteOrderServiceFactory(membersInjector, retrofitProvider);
  }
}
