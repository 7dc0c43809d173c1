/*
 * Builds an OrderProductViewModel on each get() around a CompleteOrderUseCase from its provider.
 * It runs the members injector on the view model before returning it.
 */
package biz.eltara.maquillador.repository.complete_order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderProductViewModelFactory implements Factory<OrderProductViewModel> {
  private final MembersInjector<OrderProductViewModel> membersInjector;

  private final Provider<CompleteOrderUseCase> modelProvider;

  public OrderProductViewModelFactory(
      MembersInjector<OrderProductViewModel> membersInjector,
      Provider<CompleteOrderUseCase> modelProvider) {
    // With assertions disabled these checks do nothing, so a null injector or provider would only
    // fail once get() runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderProductViewModel get() {
    // Each call produces a separate view model and asks the provider for the use case again.
    return MembersInjectors.injectMembers(membersInjector, new OrderProductViewModel(modelProvider.get()));
  }

  public static Factory<OrderProductViewModel> create(
      MembersInjector<OrderProductViewModel> membersInjector,
      Provider<CompleteOrderUseCase> modelProvider) {
    return new OrderProductViewModelFactory(membersInjector, modelProvider);
  }
}
