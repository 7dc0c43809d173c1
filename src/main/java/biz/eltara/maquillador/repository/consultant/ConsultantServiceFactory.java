/*
 * Creates a ConsultantService on each get() from a Retrofit instance taken from its provider. It
 * then passes the service through the members injector before returning it.
 */
package biz.eltara.maquillador.repository.consultant;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ConsultantServiceFactory implements Factory<ConsultantService> {
  private final MembersInjector<ConsultantService> membersInjector;

  private final Provider<Retrofit> retrofitProvider;

  public ConsultantServiceFactory(
      MembersInjector<ConsultantService> membersInjector,
      Provider<Retrofit> retrofitProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConsultantService get() {
    // Injected fields such as restUtil are written only after the constructor returns, so the
    // constructor must work with the Retrofit argument alone.
    return MembersInjectors.injectMembers(membersInjector, new ConsultantService(retrofitProvider.get()));
  }

  public static Factory<ConsultantService> create(
      MembersInjector<ConsultantService> membersInjector,
      Provider<Retrofit> retrofitProvider) {
    return new ConsultantServiceFactory(membersInjector, retrofitProvider);
  }
}
