/*
 * Builds ClearCatalogUseCase from a provider of the CatalogRepository type, then runs the members
 * injector on it. Which concrete repository it gets is decided by whoever supplies
 * componentProvider.
 */
package biz.eltara.maquillador.repository.catalog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CatalogListInjector implements Factory<ClearCatalogUseCase> {
  private final MembersInjector<ClearCatalogUseCase> membersInjector;

  private final Provider<CatalogRepository> componentProvider;

  @Override
  public ClearCatalogUseCase get() {
    return newInstance();
  }

  public CatalogListInjector(MembersInjector<ClearCatalogUseCase> membersInjector,
                             Provider<CatalogRepository> componentProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  public ClearCatalogUseCase newInstance() {
    // The constructor receives the repository first and injected fields are set afterwards on the
    // same object, which is then returned. Each call yields a new use case.
    return MembersInjectors.injectMembers(membersInjector, new ClearCatalogUseCase(componentProvider.get()));
  }

  public static Factory<ClearCatalogUseCase> create(
      MembersInjector<ClearCatalogUseCase> membersInjector,
      Provider<CatalogRepository> componentProvider) {
    return new CatalogListInjector(membersInjector, componentProvider);
  }
}
