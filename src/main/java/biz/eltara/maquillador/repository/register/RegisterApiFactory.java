/*
 * Builds RegisterService objects by taking a Retrofit from its provider and passing it to the
 * RegisterService constructor. It then runs the members injector so restUtil and any other
 * injected fields are set before the object is returned.
 */
package biz.eltara.maquillador.repository.register;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterApiFactory implements Factory<RegisterService> {
  private final MembersInjector<RegisterService> membersInjector;

  private final Provider<Retrofit> retrofitProvider;

  public RegisterApiFactory(
      MembersInjector<RegisterService> membersInjector, Provider<Retrofit> retrofitProvider) {
    // Active only with assertions enabled; a null provider otherwise fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }


    @Override
    public RegisterService get() {
      // Because injection follows construction, the constructor cannot rely on restUtil; each call
      // creates a new service.
      return MembersInjectors.injectMembers(membersInjector, new RegisterService(retrofitProvider.get()));
    }

  public static Factory<RegisterService> create(
      MembersInjector<RegisterService> membersInjector, Provider<Retrofit> retrofitProvider) {
    return new RegisterApiFactory(membersInjector, retrofitProvider);
  }

}
