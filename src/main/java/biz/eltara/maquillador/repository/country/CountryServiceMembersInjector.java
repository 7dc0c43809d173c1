/*
 * Fills the restUtil field of an existing CountryRemoteSource with a RetrofitFactory from the
 * functional provider; it only assigns that field and creates nothing.
 */
package biz.eltara.maquillador.repository.country;

import biz.eltara.maquillador.core.functional.RetrofitFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CountryServiceMembersInjector implements MembersInjector<CountryRemoteSource> {
  private final Provider<RetrofitFactory> functional;

  public CountryServiceMembersInjector(Provider<RetrofitFactory> functional) {
    assert functional != null;
    this.functional = functional;
  }

  public static MembersInjector<CountryRemoteSource> create(Provider<RetrofitFactory> functional) {
    return new CountryServiceMembersInjector(functional);
  }

  @Override
  public void injectMembers(CountryRemoteSource instance) {
    // Null input is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called once per injection, so separate remote sources may receive different
    // RetrofitFactory objects unless the binding is scoped.
    instance.restUtil = functional.get();
  }
}
