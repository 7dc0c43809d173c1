/*
 * Builds a CompleteOrderUseCase on each get() around the OrderRepository its provider supplies. It
 * then runs the members injector on it before returning it.
 */
package biz.eltara.maquillador.repository.complete_order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CompleteOrderListFactory implements Factory<CompleteOrderUseCase> {
  private final MembersInjector<CompleteOrderUseCase> membersInjector;

  private final Provider<OrderRepository> repositoryProvider;

  public CompleteOrderListFactory(
      MembersInjector<CompleteOrderUseCase> membersInjector,
      Provider<OrderRepository> repositoryProvider) {
    // These asserts guard the two arguments only when assertions are on. Otherwise a null would
    // reach get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompleteOrderUseCase get() {
    // The provider is typed to OrderRepository, not the Impl. Whatever binding supplies that type
    // decides which repository the use case receives.
    return MembersInjectors.injectMembers(membersInjector, new CompleteOrderUseCase(repositoryProvider.get()));
  }

  public static Factory<CompleteOrderUseCase> create(
      MembersInjector<CompleteOrderUseCase> membersInjector,
      Provider<OrderRepository> repositoryProvider) {
    return new CompleteOrderListFactory(membersInjector, repositoryProvider);
  }
}
