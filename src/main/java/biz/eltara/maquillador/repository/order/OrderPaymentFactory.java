/*
 * Builds UpdateOrderDetailUseCase instances for Dagger. Every get constructs one around an
 * OrderDetailRepository taken from the provider, applies the members injector for field injection,
 * and returns that instance.
 */
package biz.eltara.maquillador.repository.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderPaymentFactory implements Factory<UpdateOrderDetailUseCase> {
  private final MembersInjector<UpdateOrderDetailUseCase> membersInjector;

  private final Provider<OrderDetailRepository> orderDetailRepositoryProvider;

  @Override
  public UpdateOrderDetailUseCase get() {
    return newInstance();
  }

  public OrderPaymentFactory(
      MembersInjector<UpdateOrderDetailUseCase> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    // These asserts only fire when assertions are enabled; otherwise nulls are kept and fail
    // later, inside newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDetailRepositoryProvider != null;
    this.orderDetailRepositoryProvider = orderDetailRepositoryProvider;
  }

  public UpdateOrderDetailUseCase newInstance() {
    // The constructor receives the repository; the members injector then sets any injected fields,
    // so the constructor must not depend on them. injectMembers returns its argument.
    return MembersInjectors.injectMembers(
        membersInjector, new UpdateOrderDetailUseCase(orderDetailRepositoryProvider.get()));
  }

  public static Factory<UpdateOrderDetailUseCase> create(
      MembersInjector<UpdateOrderDetailUseCase> membersInjector,
      Provider<OrderDetailRepository> orderDetailRepositoryProvider) {
    return new OrderPaymentFactory(membersInjector, orderDetailRepositoryProvider);
  }
}
