/*
 * Builds ConsultantTermsViewModel from two use cases: create() takes an
 * UpdateConsultantTermsUseCase and a GetConsultantTermsUseCase from their providers, passes them
 * to the view model constructor, and runs the members injector on the result. Those use cases are
 * themselves built by ConsultantTermsRepositoryFactory and ConsultantTermsInteractorFactory when
 * those are the bound providers.
 */
package biz.eltara.maquillador.repository.consultant_terms;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ConsultantTermsViewModelFactory implements Factory<ConsultantTermsViewModel> {
  private final MembersInjector<ConsultantTermsViewModel> injector;

  /**
   * Despite its name this provider yields UpdateConsultantTermsUseCase, passed as the first
   * constructor argument.
   */
  private final Provider<UpdateConsultantTermsUseCase> repository;

  /**
   * Yields GetConsultantTermsUseCase, passed second.
   */
  private final Provider<GetConsultantTermsUseCase> interactor;

  public ConsultantTermsViewModelFactory(MembersInjector<ConsultantTermsViewModel> injector, Provider<UpdateConsultantTermsUseCase> repository, Provider<GetConsultantTermsUseCase> interactor) {
    assert injector != null;
    this.injector = injector;
    assert repository != null;
    this.repository = repository;
    assert interactor != null;
    this.interactor = interactor;
  }

  @Override
  public ConsultantTermsViewModel get() {
    return create();
  }

  public ConsultantTermsViewModel create() {
    // Both providers are called on every create(), so each view model may get new use cases unless
    // their bindings are scoped.
    return MembersInjectors.injectMembers(injector, new ConsultantTermsViewModel(repository.get(), interactor.get()));
  }

  public static Factory<ConsultantTermsViewModel> create(MembersInjector<ConsultantTermsViewModel> injector, Provider<UpdateConsultantTermsUseCase> repository, Provider<GetConsultantTermsUseCase> interactor) {
    return new ConsultantTermsViewModelFactory(injector, repository, interactor);
  }
}
