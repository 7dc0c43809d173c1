/*
 * Builds FrameRepository.FrameRepositoryImpl for Dagger by combining a NetworkChecker and a
 * FrameRemoteDataSource from two providers. Unlike the other factories here it runs no members
 * injector, so the repository gets everything it needs through its constructor.
 */
package biz.eltara.maquillador.repository.preview_share;

import biz.eltara.maquillador.core.platform.NetworkChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShareOptionsFactory implements Factory<FrameRepository.FrameRepositoryImpl> {
  private final Provider<NetworkChecker> platformProvider;

  private final Provider<FrameRemoteDataSource> provider;

  @Override
  public FrameRepository.FrameRepositoryImpl get() {
    return newInstance();
  }

  public ShareOptionsFactory(
      Provider<NetworkChecker> platformProvider, Provider<FrameRemoteDataSource> provider) {
    // The asserts apply only when assertions are enabled; otherwise a null provider fails later,
    // at get.
    assert platformProvider != null;
    this.platformProvider = platformProvider;
    assert provider != null;
    this.provider = provider;
  }

  public FrameRepository.FrameRepositoryImpl newInstance() {
    // Both providers are called on each request, the network checker first and the remote data
    // source second.
    return new FrameRepository.FrameRepositoryImpl(platformProvider.get(), provider.get());
  }

  public static Factory<FrameRepository.FrameRepositoryImpl> create(
      Provider<NetworkChecker> platformProvider, Provider<FrameRemoteDataSource> provider) {
    return new ShareOptionsFactory(platformProvider, provider);
  }
}
