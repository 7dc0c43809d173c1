/*
 * Fills the restUtil field of a TipsRemoteDataSource from a RetrofitFactory provider; this is the
 * kind of members injector that TipsMembersFactory takes and runs after construction.
 */
package biz.eltara.maquillador.repository.tips;

import biz.eltara.maquillador.core.functional.RetrofitFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class is responsible for managing dependencies.
 */
public final class TipsMembersInjector implements MembersInjector<TipsRemoteDataSource> {
  private final Provider<RetrofitFactory> functionalProvider;

  public TipsMembersInjector(Provider<RetrofitFactory> functionalProvider) {
    assert functionalProvider != null;
    this.functionalProvider = functionalProvider;
  }

  public static MembersInjector<TipsRemoteDataSource> create(
      Provider<RetrofitFactory> functionalProvider) {
    return new TipsMembersInjector(functionalProvider);
  }

  @Override
  public void injectMembers(TipsRemoteDataSource instance) {
    // A null target fails here with a clear message instead of at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so whether instances share one RetrofitFactory
    // depends entirely on that provider.
    instance.restUtil = functionalProvider.get();
  }
}
