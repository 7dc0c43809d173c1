/*
 * Produces LookApiClient objects: each get() constructs a client around the Retrofit the provider
 * returns, then runs the members injector, which can fill fields such as restUtil, and returns the
 * same client.
 */
package biz.eltara.maquillador.repository.looks;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LookServiceFactory implements Factory {
  private final MembersInjector<LookApiClient> membersInjector;

  private final Provider<Retrofit> dependencyProvider;

  @Override
  public Object get() {
    return createService();
  }

  public LookServiceFactory(MembersInjector<LookApiClient> membersInjector,
                            Provider<Retrofit> dependencyProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Injection follows construction, so the LookApiClient constructor cannot yet use injected
   * fields, and any value it puts in them is overwritten by whatever the injector writes there.
   */
  public LookApiClient createService() {
    return MembersInjectors.injectMembers(
        membersInjector, new LookApiClient(dependencyProvider.get()));
  }

  public static Factory<LookApiClient>
  create(MembersInjector<LookApiClient> membersInjector, Provider<Retrofit> dependencyProvider) {
    return new LookServiceFactory(membersInjector, dependencyProvider);
  }
}
