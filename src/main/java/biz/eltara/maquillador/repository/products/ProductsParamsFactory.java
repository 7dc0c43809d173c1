/*
 * Assembles a ProductsRepositoryImpl from four collaborators: a NetworkChecker, the
 * ProductsRepository2 remote source, a CountryLocalStore and a ConsultantBox. get() pulls one
 * value from each provider and hands them straight to the constructor. No members injector is
 * involved, so every dependency of the implementation arrives through its constructor.
 */
package biz.eltara.maquillador.repository.products;

import biz.eltara.maquillador.core.platform.NetworkChecker;
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox;
import biz.eltara.maquillador.repository.country.CountryLocalStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsParamsFactory implements Factory<ProductsRepository.ProductsRepositoryImpl> {
  private final Provider<NetworkChecker> platformProvider;

  private final Provider<ProductsRepository2> apiProvider;

  private final Provider<CountryLocalStore> countryProvider;

  private final Provider<ConsultantBox> userProvider;

  public ProductsParamsFactory(
      Provider<NetworkChecker> platformProvider,
      Provider<ProductsRepository2> apiProvider,
      Provider<CountryLocalStore> countryProvider,
      Provider<ConsultantBox> userProvider) {
    // These assertions are evaluated only with assertions enabled; otherwise a null provider is
    // first noticed when get() dereferences it.
    assert platformProvider != null;
    this.platformProvider = platformProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert countryProvider != null;
    this.countryProvider = countryProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }


    @Override
    public ProductsRepository.ProductsRepositoryImpl get() {
      // Arguments are passed by position, so the provider order here must match the constructor's
      // parameter order. Each call resolves all four providers again and returns a new
      // implementation.
      return new ProductsRepository.ProductsRepositoryImpl(
          platformProvider.get(), apiProvider.get(), countryProvider.get(), userProvider.get());
    }

  public static Factory<ProductsRepository.ProductsRepositoryImpl> create(
      Provider<NetworkChecker> platformProvider,
      Provider<ProductsRepository2> apiProvider,
      Provider<CountryLocalStore> countryProvider,
      Provider<ConsultantBox> userProvider) {
    return new ProductsParamsFactory(platformProvider, apiProvider, countryProvider, userProvider);
  }

}
