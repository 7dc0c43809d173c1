/*
 * Builds BrandRepository.NetworkBrandRepository objects from a NetworkChecker and a BrandService,
 * both pulled from providers when get() runs. Each call therefore yields a new repository over
 * whatever instances the providers hand out.
 */
package biz.eltara.maquillador.repository.brand;

import biz.eltara.maquillador.core.platform.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandProviderFactory implements Factory<BrandRepository.NetworkBrandRepository> {
  private final Provider<NetworkChecker> platformProvider;

  private final Provider<BrandService> brandProvider;

  @Override
  public BrandRepository.NetworkBrandRepository get() {
    return newInstance();
  }

  public BrandProviderFactory(Provider<NetworkChecker> platformProvider,
      Provider<BrandService> brandProvider) {
    // Java checks asserts only when the JVM runs with -ea. Without it, a null provider is stored
    // and fails with NullPointerException at the first get().
    assert platformProvider != null;
    this.platformProvider = platformProvider;
    assert brandProvider != null;
    this.brandProvider = brandProvider;
  }

  public BrandRepository.NetworkBrandRepository newInstance() {
    return new BrandRepository.NetworkBrandRepository(platformProvider.get(), brandProvider.get());
  }

  public static Factory<BrandRepository.NetworkBrandRepository> create(
      Provider<NetworkChecker> platformProvider, Provider<BrandService> brandProvider) {
    return new BrandProviderFactory(platformProvider, brandProvider);
  }
}
