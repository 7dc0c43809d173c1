/*
 * Performs field injection on a LookApiClient by writing its restUtil field from a RetrofitFactory
 * provider.
 */
package biz.eltara.maquillador.repository.looks;

import biz.eltara.maquillador.core.functional.RetrofitFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LookMembersInjector implements MembersInjector<LookApiClient> {
  private final Provider<RetrofitFactory> functionalProvider;

  public LookMembersInjector(Provider<RetrofitFactory> functionalProvider) {
    assert functionalProvider != null;
    this.functionalProvider = functionalProvider;
  }

  public static MembersInjector<LookApiClient> create(Provider<RetrofitFactory> functionalProvider) {
    return new LookMembersInjector(functionalProvider);
  }

  @Override
  public void injectMembers(LookApiClient instance) {
    // Rejects a null target before the provider is consulted. Each later call asks the provider
    // again, so whether clients share one RetrofitFactory depends on that provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restUtil = functionalProvider.get();
  }
}
