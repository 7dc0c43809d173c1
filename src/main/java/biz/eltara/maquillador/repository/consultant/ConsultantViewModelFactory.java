/*
 * Builds a ConsultantViewModel on each get() from three use cases: GetConsultant,
 * GetConsultantTermsProfile and SaveConsultantTermsProfile. Each is drawn from its own provider,
 * and the members injector then runs on the result. Every call asks all three providers again, so
 * view models share use cases only if those providers return shared instances.
 */
package biz.eltara.maquillador.repository.consultant;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ConsultantViewModelFactory implements Factory<ConsultantViewModel> {
  private final MembersInjector<ConsultantViewModel> membersInjector;

  private final Provider<GetConsultant> listProvider;

  private final Provider<GetConsultantTermsProfile> managerProvider;

  private final Provider<SaveConsultantTermsProfile> detailProvider;

  public ConsultantViewModelFactory(
      MembersInjector<ConsultantViewModel> membersInjector,
      Provider<GetConsultant> listProvider,
      Provider<GetConsultantTermsProfile> managerProvider,
      Provider<SaveConsultantTermsProfile> detailProvider) {
    // All four arguments are checked for null only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert listProvider != null;
    this.listProvider = listProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert detailProvider != null;
    this.detailProvider = detailProvider;
  }

  @Override
  public ConsultantViewModel get() {
    // The three providers are queried left to right and must line up with the constructor's list,
    // manager, detail parameter order.
    return MembersInjectors.injectMembers(membersInjector, new ConsultantViewModel(listProvider.get(),
        managerProvider.get(), detailProvider.get()));
  }

  public static Factory<ConsultantViewModel> create(
      MembersInjector<ConsultantViewModel> membersInjector,
      Provider<GetConsultant> listProvider,
      Provider<GetConsultantTermsProfile> managerProvider,
      Provider<SaveConsultantTermsProfile> detailProvider) {
    return new ConsultantViewModelFactory(membersInjector, listProvider, managerProvider, detailProvider);
  }
}
