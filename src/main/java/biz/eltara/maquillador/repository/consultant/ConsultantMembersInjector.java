/*
 * Sets restUtil on a ConsultantService that has already been constructed, taking the value from a
 * RetrofitFactory provider. ConsultantServiceFactory applies a MembersInjector<ConsultantService>
 * right after construction.
 */
package biz.eltara.maquillador.repository.consultant;

import biz.eltara.maquillador.core.functional.RetrofitFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConsultantMembersInjector implements MembersInjector<ConsultantService> {
  private final Provider<RetrofitFactory> schedulerProvider;

  public ConsultantMembersInjector(Provider<RetrofitFactory> schedulerProvider) {
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<ConsultantService> create(
      Provider<RetrofitFactory> schedulerProvider) {
    return new ConsultantMembersInjector(schedulerProvider);
  }

  @Override
  public void injectMembers(ConsultantService instance) {
    // The null check is explicit, so it holds whether or not assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment, so ConsultantService.restUtil must remain writable from this
    // package; each injection fetches a fresh provider value.
    instance.restUtil = schedulerProvider.get();
  }
}
