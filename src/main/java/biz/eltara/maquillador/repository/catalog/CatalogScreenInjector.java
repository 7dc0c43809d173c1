/*
 * Produces RemoveProfileUseCase objects over a CatalogRepository taken from componentProvider. It
 * follows the same two-step pattern as the other catalog use case factories: construct with the
 * repository, then apply the members injector.
 */
package biz.eltara.maquillador.repository.catalog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CatalogScreenInjector implements Factory<RemoveProfileUseCase> {
  private final MembersInjector<RemoveProfileUseCase> membersInjector;

  private final Provider<CatalogRepository> componentProvider;

  @Override
  public RemoveProfileUseCase get() {
    return newInstance();
  }

  public CatalogScreenInjector(MembersInjector<RemoveProfileUseCase> membersInjector,
                               Provider<CatalogRepository> componentProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  public RemoveProfileUseCase newInstance() {
    // Each call asks the provider again, so whether use cases share one repository depends
    // entirely on the provider. The returned object is the one just constructed and injected.
    return MembersInjectors.injectMembers(membersInjector, new RemoveProfileUseCase(componentProvider.get()));
  }

  public static Factory<RemoveProfileUseCase> create(
      MembersInjector<RemoveProfileUseCase> membersInjector,
      Provider<CatalogRepository> componentProvider) {
    return new CatalogScreenInjector(membersInjector, componentProvider);
  }
}
