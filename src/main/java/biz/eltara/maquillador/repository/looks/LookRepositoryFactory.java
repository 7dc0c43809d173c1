/*
 * Produces GetLooksInteractor objects: get() takes a LookRepository from the provider, passes it
 * to the interactor's constructor, runs the members injector over the new interactor and returns
 * that same object.
 */
package biz.eltara.maquillador.repository.looks;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LookRepositoryFactory implements Factory {
  private final MembersInjector<GetLooksInteractor> membersInjector;

  private final Provider<LookRepository> dependencyProvider;

  @Override
  public Object get() {
    return createLook();
  }

  public LookRepositoryFactory(MembersInjector<GetLooksInteractor> membersInjector,
                               Provider<LookRepository> dependencyProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Construction comes before field injection, so the GetLooksInteractor constructor sees only the
   * repository. Nothing is cached, so every call yields a new interactor.
   */
  public GetLooksInteractor createLook() {
    return MembersInjectors.injectMembers(
        membersInjector, new GetLooksInteractor(dependencyProvider.get()));
  }

  public static Factory<GetLooksInteractor>
  create(MembersInjector<GetLooksInteractor> membersInjector, Provider<LookRepository> dependencyProvider) {
    return new LookRepositoryFactory(membersInjector, dependencyProvider);
  }
}
