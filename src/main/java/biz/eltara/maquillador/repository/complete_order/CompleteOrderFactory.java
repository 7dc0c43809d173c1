/*
 * Assembles an OrderRepository.OrderRepositoryImpl from six collaborators: a NetworkChecker, an
 * OrderService, a ConsultantBox, a ClientBox and two order local data sources. Each get() asks
 * every provider once and passes the results straight into the Impl constructor, with no member
 * injection. The providers are held for the factory's lifetime, so whether two repositories share
 * a collaborator depends on how each provider is bound.
 */
package biz.eltara.maquillador.repository.complete_order;

import biz.eltara.maquillador.core.platform.NetworkChecker;
import biz.eltara.maquillador.core.user.models.factory.ClientBox;
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox;
import biz.eltara.maquillador.repository.order.OrderLocalDataSource;
import biz.eltara.maquillador.repository.order.OrderLocalDataSource2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompleteOrderFactory implements Factory<OrderRepository.OrderRepositoryImpl> {
  private final Provider<NetworkChecker> platformProvider;

  private final Provider<OrderService> serviceProvider;

  /**
   * userProvider supplies the ConsultantBox and sessionProvider supplies the ClientBox. Their
   * positions in the constructor and in get() must match these types.
   */
  private final Provider<ConsultantBox> userProvider;

  private final Provider<ClientBox> sessionProvider;

  private final Provider<OrderLocalDataSource> orderProvider;

  private final Provider<OrderLocalDataSource2> orderServiceProvider;

  public CompleteOrderFactory(Provider<NetworkChecker> platformProvider,
      Provider<OrderService> serviceProvider, Provider<ConsultantBox> userProvider,
      Provider<ClientBox> sessionProvider, Provider<OrderLocalDataSource> orderProvider,
      Provider<OrderLocalDataSource2> orderServiceProvider) {
    // These asserts check all six providers only when assertions are enabled. With them off, a
    // null is stored and surfaces as a NullPointerException in get().
    assert platformProvider != null;
    this.platformProvider = platformProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert orderProvider != null;
    this.orderProvider = orderProvider;
    assert orderServiceProvider != null;
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public OrderRepository.OrderRepositoryImpl get() {
    // The six provider calls run left to right and feed the Impl constructor by position, so their
    // order here must follow its parameter list.
    return new OrderRepository.OrderRepositoryImpl(platformProvider.get(), serviceProvider.get(),
        userProvider.get(), sessionProvider.get(), orderProvider.get(), orderServiceProvider.get());
  }

  public static Factory<OrderRepository.OrderRepositoryImpl> create(
      Provider<NetworkChecker> platformProvider,
      Provider<OrderService> serviceProvider, Provider<ConsultantBox> userProvider,
      Provider<ClientBox> sessionProvider, Provider<OrderLocalDataSource> orderProvider,
      Provider<OrderLocalDataSource2> orderServiceProvider) {
    return new CompleteOrderFactory(platformProvider, serviceProvider, userProvider, sessionProvider,
        orderProvider, orderServiceProvider);
  }
}
