/*
 * Builds CountryRemoteSource objects: create() takes a Retrofit from its provider, constructs the
 * remote source with it and then runs the members injector, which can fill fields such as
 * restUtil.
 */
package biz.eltara.maquillador.repository.country;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class CountryServiceFactory implements Factory<CountryRemoteSource> {
  private final MembersInjector<CountryRemoteSource> injector;

  /**
   * Fetched on each create(), so a new remote source gets the provider's current Retrofit.
   */
  private final Provider<Retrofit> retrofit;

  public CountryServiceFactory(MembersInjector<CountryRemoteSource> injector, Provider<Retrofit> retrofit) {
    assert injector != null;
    this.injector = injector;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  @Override
  public CountryRemoteSource get() {
    return create();
  }

  public CountryRemoteSource create() {
    // Field injection happens after construction, so the constructor works only with Retrofit.
    return MembersInjectors.injectMembers(injector, new CountryRemoteSource(retrofit.get()));
  }

  public static Factory<CountryRemoteSource> create(MembersInjector<CountryRemoteSource> injector, Provider<Retrofit> retrofit) {
    return new CountryServiceFactory(injector, retrofit);
  }
}
