/*
 * Builds GetOrderDetails objects by taking an OrderDetailRepository from the provider and passing
 * it to the constructor. It then runs the members injector on the new object before returning it.
 */
package biz.eltara.maquillador.repository.products;

import biz.eltara.maquillador.repository.order.OrderDetailRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProductsInteractorFactory implements Factory<GetOrderDetails> {
  private final MembersInjector<GetOrderDetails> membersInjector;

  private final Provider<OrderDetailRepository> provider;

  public ProductsInteractorFactory(
      MembersInjector<GetOrderDetails> membersInjector, Provider<OrderDetailRepository> provider) {
    // Checked only when assertions are enabled; otherwise a null argument fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }


    @Override
    public GetOrderDetails get() {
      // Each call creates a new GetOrderDetails and asks the provider again. Injected fields are
      // set only after the constructor has returned.
      return MembersInjectors.injectMembers(membersInjector, new GetOrderDetails(provider.get()));
    }

  public static Factory<GetOrderDetails> create(
      MembersInjector<GetOrderDetails> membersInjector, Provider<OrderDetailRepository> provider) {
    return new ProductsInteractorFactory(membersInjector, provider);
  }

}
