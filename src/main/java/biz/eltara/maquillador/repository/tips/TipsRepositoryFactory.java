/*
 * Creates TipsRepository.TipsRepositoryImpl for Dagger by pulling a NetworkChecker, a
 * TipsLocalDataSource and a TipsRemoteDataSource from their providers and passing them to the
 * constructor. Nothing is cached, so each get builds a new repository from whatever each provider
 * returns at that moment.
 */
package biz.eltara.maquillador.repository.tips;

import biz.eltara.maquillador.core.platform.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is responsible for managing dependencies.
 */
public final class TipsRepositoryFactory implements Factory<TipsRepository.TipsRepositoryImpl> {
  private final Provider<NetworkChecker> platformProvider;
  private final Provider<TipsLocalDataSource> localDataSourceProvider;
  private final Provider<TipsRemoteDataSource> remoteDataSourceProvider;

  @Override
  public TipsRepository.TipsRepositoryImpl get() {
    return newInstance();
  }

  public TipsRepositoryFactory(
      Provider<NetworkChecker> platformProvider,
      Provider<TipsLocalDataSource> localDataSourceProvider,
      Provider<TipsRemoteDataSource> remoteDataSourceProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails with a NullPointerException on the first get.
    assert platformProvider != null;
    this.platformProvider = platformProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public TipsRepository.TipsRepositoryImpl newInstance() {
    // Arguments follow the constructor's order: network checker, local source, then remote source.
    return new TipsRepository.TipsRepositoryImpl(platformProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static Factory<TipsRepository.TipsRepositoryImpl> create(
      Provider<NetworkChecker> platformProvider,
      Provider<TipsLocalDataSource> localDataSourceProvider,
      Provider<TipsRemoteDataSource> remoteDataSourceProvider) {
    return new TipsRepositoryFactory(platformProvider, localDataSourceProvider, remoteDataSourceProvider);
  }
}
