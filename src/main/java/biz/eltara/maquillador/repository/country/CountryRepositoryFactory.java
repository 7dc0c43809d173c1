/*
 * Builds CountryRepository.CountryRepositoryImpl from seven sources: a network checker, the
 * country remote source, local and remote tips sources, a brand service, a brand local source and
 * the country local store. Each create() calls every provider once and passes the results to the
 * constructor in the order the fields are declared. No members injector runs, so the repository
 * receives all its dependencies through the constructor.
 */
package biz.eltara.maquillador.repository.country;

import biz.eltara.maquillador.core.platform.NetworkChecker;
import biz.eltara.maquillador.repository.brand.BrandLocalSource;
import biz.eltara.maquillador.repository.brand.BrandService;
import biz.eltara.maquillador.repository.tips.TipsLocalDataSource;
import biz.eltara.maquillador.repository.tips.TipsRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CountryRepositoryFactory implements Factory<CountryRepository.CountryRepositoryImpl> {
  /**
   * Supplies the NetworkChecker, the first constructor argument.
   */
  private final Provider<NetworkChecker> platform;

  /**
   * Country remote source, usually the object built by CountryServiceFactory.
   */
  private final Provider<CountryRemoteSource> service;

  /**
   * Tips and brand sources come from other repository packages and are passed through unchanged.
   */
  private final Provider<TipsLocalDataSource> tips;

  private final Provider<TipsRemoteDataSource> tipsSource;

  private final Provider<BrandService> brand;

  private final Provider<BrandLocalSource> brandSource;

  /**
   * Supplies the CountryLocalStore built by CountryLocalSourceFactory, the last constructor
   * argument.
   */
  private final Provider<CountryLocalStore> localSource;

  public CountryRepositoryFactory(Provider<NetworkChecker> platform, Provider<CountryRemoteSource> service, Provider<TipsLocalDataSource> tips, Provider<TipsRemoteDataSource> tipsSource, Provider<BrandService> brand, Provider<BrandLocalSource> brandSource, Provider<CountryLocalStore> localSource) {
    // Each provider is checked and stored in turn; with assertions disabled nulls are kept and
    // fail only when create() calls them.
    assert platform != null;
    this.platform = platform;
    assert service != null;
    this.service = service;
    assert tips != null;
    this.tips = tips;
    assert tipsSource != null;
    this.tipsSource = tipsSource;
    assert brand != null;
    this.brand = brand;
    assert brandSource != null;
    this.brandSource = brandSource;
    assert localSource != null;
    this.localSource = localSource;
  }

  @Override
  public CountryRepository.CountryRepositoryImpl get() {
    return create();
  }

  public CountryRepository.CountryRepositoryImpl create() {
    // Arguments are evaluated left to right, so platform is resolved first and localSource last;
    // if one provider throws, the providers after it are not called.
    return new CountryRepository.CountryRepositoryImpl(platform.get(), service.get(), tips.get(), tipsSource.get(), brand.get(), brandSource.get(), localSource.get());
  }

  /**
   * All seven parameter types differ, so a misordered argument list fails to compile instead of
   * silently miswiring.
   */
  public static Factory<CountryRepository.CountryRepositoryImpl> create(Provider<NetworkChecker> platform, Provider<CountryRemoteSource> service, Provider<TipsLocalDataSource> tips, Provider<TipsRemoteDataSource> tipsSource, Provider<BrandService> brand, Provider<BrandLocalSource> brandSource, Provider<CountryLocalStore> localSource) {
    return new CountryRepositoryFactory(platform, service, tips, tipsSource, brand, brandSource, localSource);
  }
}
