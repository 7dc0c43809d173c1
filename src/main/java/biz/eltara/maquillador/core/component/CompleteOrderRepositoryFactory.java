/*
 * Provides an OrderRepository by feeding an OrderRepository.OrderRepositoryImpl from the provider
 * into the module's provideRepository overload for that type. Each get() makes both calls afresh,
 * and a null result throws NullPointerException with the quoted message.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.complete_order.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(OrderRepository.OrderRepositoryImpl).
 */
public final class CompleteOrderRepositoryFactory implements Factory<OrderRepository> {
  private final AppModule module;

  private final Provider<OrderRepository.OrderRepositoryImpl> dataSourceProvider;

  /**
   * These asserts are skipped unless assertions are enabled, so null arguments surface later,
   * inside get().
   */
  public CompleteOrderRepositoryFactory(AppModule module, Provider<OrderRepository.OrderRepositoryImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public OrderRepository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderRepository> create(AppModule module,
      Provider<OrderRepository.OrderRepositoryImpl> dataSourceProvider) {
    return new CompleteOrderRepositoryFactory(module, dataSourceProvider);
  }
}
