/*
 * Creates a SaveConsultantTermsProfile on each get() around the ConsultantRepository its provider
 * supplies. It then runs the members injector on it and returns it.
 */
package biz.eltara.maquillador.repository.consultant;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ConsultantDetailFactory implements Factory<SaveConsultantTermsProfile> {
  private final MembersInjector<SaveConsultantTermsProfile> membersInjector;

  private final Provider<ConsultantRepository> repositoryProvider;

  public ConsultantDetailFactory(
      MembersInjector<SaveConsultantTermsProfile> membersInjector,
      Provider<ConsultantRepository> repositoryProvider) {
    // These asserts take effect only with assertions enabled. Otherwise a null provider stays
    // stored until get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveConsultantTermsProfile get() {
    // GetConsultant and GetConsultantTermsProfile in this package take the same repository type.
    // Whether they share an instance with this use case depends on the ConsultantRepository
    // binding.
    return MembersInjectors.injectMembers(membersInjector, new SaveConsultantTermsProfile(repositoryProvider.get()));
  }

  public static Factory<SaveConsultantTermsProfile> create(
      MembersInjector<SaveConsultantTermsProfile> membersInjector,
      Provider<ConsultantRepository> repositoryProvider) {
    return new ConsultantDetailFactory(membersInjector, repositoryProvider);
  }
}
