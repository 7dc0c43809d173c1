/*
 * Produces a GetConsultant on each get() from the ConsultantRepository its provider returns. It
 * then applies the members injector to the new instance.
 */
package biz.eltara.maquillador.repository.consultant;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ConsultantDataSourceFactory implements Factory<GetConsultant> {
  private final MembersInjector<GetConsultant> membersInjector;

  private final Provider<ConsultantRepository> repositoryProvider;

  public ConsultantDataSourceFactory(
      MembersInjector<GetConsultant> membersInjector,
      Provider<ConsultantRepository> repositoryProvider) {
    // Null arguments are rejected here only when assertions are enabled. Otherwise they surface in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetConsultant get() {
    // Construction comes before injection, so GetConsultant's constructor can rely on the
    // repository argument but not on injected fields.
    return MembersInjectors.injectMembers(membersInjector, new GetConsultant(repositoryProvider.get()));
  }

  public static Factory<GetConsultant> create(
      MembersInjector<GetConsultant> membersInjector,
      Provider<ConsultantRepository> repositoryProvider) {
    return new ConsultantDataSourceFactory(membersInjector, repositoryProvider);
  }
}
