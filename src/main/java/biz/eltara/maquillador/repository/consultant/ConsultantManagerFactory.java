/*
 * Builds a GetConsultantTermsProfile on each get() from the ConsultantRepository the provider
 * yields, followed by member injection on the new object.
 */
package biz.eltara.maquillador.repository.consultant;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ConsultantManagerFactory implements Factory<GetConsultantTermsProfile> {
  private final MembersInjector<GetConsultantTermsProfile> membersInjector;

  private final Provider<ConsultantRepository> repositoryProvider;

  public ConsultantManagerFactory(
      MembersInjector<GetConsultantTermsProfile> membersInjector,
      Provider<ConsultantRepository> repositoryProvider) {
    // Assertions must be enabled for these null checks to fire. Otherwise the failure is deferred
    // to get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetConsultantTermsProfile get() {
    // injectMembers hands back the instance it was given, so callers receive the object
    // constructed here with its injected fields already set.
    return MembersInjectors.injectMembers(membersInjector, new GetConsultantTermsProfile(repositoryProvider.get()));
  }

  public static Factory<GetConsultantTermsProfile> create(
      MembersInjector<GetConsultantTermsProfile> membersInjector,
      Provider<ConsultantRepository> repositoryProvider) {
    return new ConsultantManagerFactory(membersInjector, repositoryProvider);
  }
}
