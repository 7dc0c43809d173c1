/*
 * Creates UbigeoRemoteApi for Dagger: a Retrofit instance from its provider goes into the
 * constructor, and the members injector passed to create then sets the remaining fields.
 */
package biz.eltara.maquillador.repository.ubigeo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * This class is responsible for managing dependencies.
 */
public final class UbigeoServiceFactory implements Factory<UbigeoRemoteApi> {
  private final MembersInjector<UbigeoRemoteApi> membersInjector;
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public UbigeoRemoteApi get() {
    return newInstance();
  }

  public UbigeoServiceFactory(
      MembersInjector<UbigeoRemoteApi> membersInjector,
      Provider<Retrofit> retrofitProvider) {
    // These asserts run only with assertions enabled; otherwise a null surfaces on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public UbigeoRemoteApi newInstance() {
    // The injector runs on the new object before it is returned, so any field it sets, such as
    // restUtil when UbigeoServiceMembersInjector is used, is ready on every get.
    return MembersInjectors.injectMembers(membersInjector, new UbigeoRemoteApi(retrofitProvider.get()));
  }

  public static Factory<UbigeoRemoteApi> create(
      MembersInjector<UbigeoRemoteApi> membersInjector,
      Provider<Retrofit> retrofitProvider) {
    return new UbigeoServiceFactory(membersInjector, retrofitProvider);
  }
}
