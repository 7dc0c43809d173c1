/*
 * Supplies an OrderDetailRepository built from OrderDetailRepository.LocalOrderDetailRepository.
 * Each get() asks the provider for it and runs it through the module's provideRepository overload
 * for that type. Nothing is cached, and a null result throws NullPointerException with the quoted
 * message.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.order.OrderDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(OrderDetailRepository.LocalOrderDetailRepository).
 */
public final class OrderRepositoryFactory implements Factory<OrderDetailRepository> {
  private final AppModule module;

  private final Provider<OrderDetailRepository.LocalOrderDetailRepository> dataSourceProvider;

  /**
   * Null arguments pass unchecked unless assertions are enabled.
   */
  public OrderRepositoryFactory(AppModule module, Provider<OrderDetailRepository.LocalOrderDetailRepository> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public OrderDetailRepository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailRepository> create(AppModule module,
      Provider<OrderDetailRepository.LocalOrderDetailRepository> dataSourceProvider) {
    return new OrderRepositoryFactory(module, dataSourceProvider);
  }
}
