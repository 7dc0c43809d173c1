/*
 * Builds UbigeoDataSource.UbigeoDataSourceImpl for Dagger from a NetworkChecker and an
 * UbigeoRemoteApi, each taken from its provider at the moment get is called. No members injector
 * is involved, so the implementation receives everything through its constructor.
 */
package biz.eltara.maquillador.repository.ubigeo;

import biz.eltara.maquillador.core.platform.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is responsible for managing dependencies.
 */
public final class UbigeoDataSourceFactory implements Factory<UbigeoDataSource.UbigeoDataSourceImpl> {
  private final Provider<NetworkChecker> platformProvider;

  private final Provider<UbigeoRemoteApi> remoteApiProvider;

  @Override
  public UbigeoDataSource.UbigeoDataSourceImpl get() {
    return newInstance();
  }

  public UbigeoDataSourceFactory(
      Provider<NetworkChecker> platformProvider,
      Provider<UbigeoRemoteApi> remoteApiProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails on the first
    // get.
    assert platformProvider != null;
    this.platformProvider = platformProvider;
    assert remoteApiProvider != null;
    this.remoteApiProvider = remoteApiProvider;
  }

  public UbigeoDataSource.UbigeoDataSourceImpl newInstance() {
    // The network checker goes first and the remote API second, as the constructor expects; each
    // call builds a new instance.
    return new UbigeoDataSource.UbigeoDataSourceImpl(platformProvider.get(), remoteApiProvider.get());
  }

  public static Factory<UbigeoDataSource.UbigeoDataSourceImpl> create(
      Provider<NetworkChecker> platformProvider,
      Provider<UbigeoRemoteApi> remoteApiProvider) {
    return new UbigeoDataSourceFactory(platformProvider, remoteApiProvider);
  }
}
