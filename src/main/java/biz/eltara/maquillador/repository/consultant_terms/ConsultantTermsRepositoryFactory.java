/*
 * Builds UpdateConsultantTermsUseCase objects, despite the class name: each create() takes a
 * ConsultantTermsRepository from the store provider, constructs the update use case around it, and
 * then runs the members injector on it before returning.
 */
package biz.eltara.maquillador.repository.consultant_terms;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ConsultantTermsRepositoryFactory implements Factory<UpdateConsultantTermsUseCase> {
  private final MembersInjector<UpdateConsultantTermsUseCase> injector;

  /**
   * Queried once per create(), so each use case gets whatever repository this provider yields at
   * that moment.
   */
  private final Provider<ConsultantTermsRepository> store;

  public ConsultantTermsRepositoryFactory(MembersInjector<UpdateConsultantTermsUseCase> injector, Provider<ConsultantTermsRepository> store) {
    assert injector != null;
    this.injector = injector;
    assert store != null;
    this.store = store;
  }

  @Override
  public UpdateConsultantTermsUseCase get() {
    return create();
  }

  public UpdateConsultantTermsUseCase create() {
    // Construction comes first and field injection second, so the constructor sees only the
    // repository and not any injected fields.
    return MembersInjectors.injectMembers(injector, new UpdateConsultantTermsUseCase(store.get()));
  }

  /**
   * Static entry point that wraps both providers without calling them; nothing is built until
   * get() or create() runs.
   */
  public static Factory<UpdateConsultantTermsUseCase> create(MembersInjector<UpdateConsultantTermsUseCase> injector, Provider<ConsultantTermsRepository> store) {
    return new ConsultantTermsRepositoryFactory(injector, store);
  }
}
