/*
 * Builds a UserApiService from the Retrofit that retrofitProvider supplies, then passes it through
 * membersInjector so its injectable fields are filled before it is returned. Each get() call
 * builds a new service and asks the provider again.
 */
package biz.eltara.maquillador.core.user.services;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import retrofit2.Retrofit;

public final class UserServiceFactory implements Factory {
  private final MembersInjector<UserApiService> membersInjector;
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  @Override public Object get() {
    return createUserService();
  }

  public UserServiceFactory(MembersInjector<UserApiService> membersInjector, javax.inject.Provider<Retrofit> retrofitProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public UserApiService createUserService() {
    // The Retrofit argument is resolved and the constructor runs before membersInjector is
    // applied, so fields it sets are not yet assigned while the constructor executes.
    return MembersInjectors.injectMembers(membersInjector, new UserApiService(retrofitProvider.get()));
  }

  public static Factory<UserApiService> create(
      MembersInjector<UserApiService> membersInjector, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new UserServiceFactory(membersInjector, retrofitProvider);
  }
}
