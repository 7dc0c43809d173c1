/*
 * Sets the restUtil field of an already built ConsultantTermsRemoteSource to a RetrofitFactory
 * taken from the functional provider, so that field is only filled after construction.
 */
package biz.eltara.maquillador.repository.consultant_terms;

import biz.eltara.maquillador.core.functional.RetrofitFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ConsultantTermsServiceMembersInjector implements MembersInjector<ConsultantTermsRemoteSource> {
  /**
   * Read once per injectMembers call, so each injected instance receives the provider's current
   * RetrofitFactory.
   */
  private final Provider<RetrofitFactory> functional;

  public ConsultantTermsServiceMembersInjector(Provider<RetrofitFactory> functional) {
    assert functional != null;
    this.functional = functional;
  }

  public static MembersInjector<ConsultantTermsRemoteSource> create(Provider<RetrofitFactory> functional) {
    return new ConsultantTermsServiceMembersInjector(functional);
  }

  @Override
  public void injectMembers(ConsultantTermsRemoteSource instance) {
    // A null instance is rejected with this message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Code inside the ConsultantTermsRemoteSource constructor runs before this assignment and
    // cannot see the injected value.
    instance.restUtil = functional.get();
  }
}
