/*
 * Builds GetProducts objects by taking a ProductsRepository from its provider and constructing
 * GetProducts with it. It then passes the instance through the members injector.
 */
package biz.eltara.maquillador.repository.products;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProductsRepositoryFactory implements Factory<GetProducts> {
  private final MembersInjector<GetProducts> membersInjector;

  /**
   * Typed to ProductsRepository rather than to a concrete class, so whichever implementation is
   * bound to this provider is the one GetProducts receives.
   */
  private final Provider<ProductsRepository> provider;

  public ProductsRepositoryFactory(
      MembersInjector<GetProducts> membersInjector, Provider<ProductsRepository> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }


    @Override
    public GetProducts get() {
      // Each call creates a fresh GetProducts; its injected fields are set after construction.
      return MembersInjectors.injectMembers(membersInjector, new GetProducts(provider.get()));
    }

  public static Factory<GetProducts> create(
      MembersInjector<GetProducts> membersInjector, Provider<ProductsRepository> provider) {
    return new ProductsRepositoryFactory(membersInjector, provider);
  }

}
