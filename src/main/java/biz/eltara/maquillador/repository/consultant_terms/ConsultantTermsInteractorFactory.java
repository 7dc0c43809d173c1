/*
 * Builds GetConsultantTermsUseCase objects: create() takes a ConsultantTermsRepository from the
 * store provider, passes it to the use case constructor, then runs the members injector on the new
 * object and returns it.
 */
package biz.eltara.maquillador.repository.consultant_terms;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ConsultantTermsInteractorFactory implements Factory<GetConsultantTermsUseCase> {
  /**
   * Runs after the constructor to fill any injectable fields; MembersInjectors.injectMembers hands
   * back the same instance it was given.
   */
  private final MembersInjector<GetConsultantTermsUseCase> injector;

  private final Provider<ConsultantTermsRepository> store;

  public ConsultantTermsInteractorFactory(MembersInjector<GetConsultantTermsUseCase> injector, Provider<ConsultantTermsRepository> store) {
    // These checks run only when assertions are enabled, so with them off a null provider shows up
    // later as a NullPointerException in create().
    assert injector != null;
    this.injector = injector;
    assert store != null;
    this.store = store;
  }

  @Override
  public GetConsultantTermsUseCase get() {
    return create();
  }

  public GetConsultantTermsUseCase create() {
    // Each call builds a new use case; whether the repository is shared across calls depends on
    // the store provider's own scope.
    return MembersInjectors.injectMembers(injector, new GetConsultantTermsUseCase(store.get()));
  }

  public static Factory<GetConsultantTermsUseCase> create(MembersInjector<GetConsultantTermsUseCase> injector, Provider<ConsultantTermsRepository> store) {
    return new ConsultantTermsInteractorFactory(injector, store);
  }
}
