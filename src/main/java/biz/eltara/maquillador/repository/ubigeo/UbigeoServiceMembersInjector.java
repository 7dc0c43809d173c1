/*
 * Sets the restUtil field of an UbigeoRemoteApi from a RetrofitFactory provider; this is the
 * field-injection step UbigeoServiceFactory can run after construction.
 */
package biz.eltara.maquillador.repository.ubigeo;

import biz.eltara.maquillador.core.functional.RetrofitFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class is responsible for managing dependencies.
 */
public final class UbigeoServiceMembersInjector implements MembersInjector<UbigeoRemoteApi> {
  private final Provider<RetrofitFactory> functionalProvider;

  public UbigeoServiceMembersInjector(Provider<RetrofitFactory> functionalProvider) {
    assert functionalProvider != null;
    this.functionalProvider = functionalProvider;
  }

  public static MembersInjector<UbigeoRemoteApi> create(
      Provider<RetrofitFactory> functionalProvider) {
    return new UbigeoServiceMembersInjector(functionalProvider);
  }

  @Override
  public void injectMembers(UbigeoRemoteApi instance) {
    // A null target is rejected with a clear message before the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried once per injected object, so sharing of the RetrofitFactory depends
    // on that provider.
    instance.restUtil = functionalProvider.get();
  }
}
