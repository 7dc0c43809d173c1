/*
 * Sets the restUtil field of an existing RegisterService from a RetrofitFactory provider.
 * RegisterApiFactory applies it right after constructing the service.
 */
package biz.eltara.maquillador.repository.register;

import biz.eltara.maquillador.core.functional.RetrofitFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterApiMembersInjector implements MembersInjector<RegisterService> {
  private final Provider<RetrofitFactory> provider;

  public RegisterApiMembersInjector(Provider<RetrofitFactory> provider) {
    assert provider != null;
    this.provider = provider;
  }



    public static MembersInjector<RegisterService> create(Provider<RetrofitFactory> provider) {
      return new RegisterApiMembersInjector(provider);
    }



    @Override
    public void injectMembers(RegisterService instance) {
      // Null targets fail immediately with an explicit message.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // The provider is asked once per injection, so any sharing of the RetrofitFactory depends on
      // the provider's scoping.
      instance.restUtil = provider.get();
    }

}
