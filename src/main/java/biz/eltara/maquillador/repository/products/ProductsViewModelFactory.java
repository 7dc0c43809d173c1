/*
 * Creates ProductsViewModel objects whose GetProducts dependency comes from the stored provider,
 * and applies the members injector before returning them. Together with ProductsRepositoryFactory
 * it forms the chain from view model to GetProducts to ProductsRepository.
 */
package biz.eltara.maquillador.repository.products;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProductsViewModelFactory implements Factory<ProductsViewModel> {
  private final MembersInjector<ProductsViewModel> membersInjector;

  private final Provider<GetProducts> provider;

  public ProductsViewModelFactory(
      MembersInjector<ProductsViewModel> membersInjector, Provider<GetProducts> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }


    @Override
    public ProductsViewModel get() {
      // Each call yields a new view model and asks the GetProducts provider again; the caller
      // decides how long the instance lives.
      return MembersInjectors.injectMembers(membersInjector, new ProductsViewModel(provider.get()));
    }

  public static Factory<ProductsViewModel> create(
      MembersInjector<ProductsViewModel> membersInjector, Provider<GetProducts> provider) {
    return new ProductsViewModelFactory(membersInjector, provider);
  }

}
