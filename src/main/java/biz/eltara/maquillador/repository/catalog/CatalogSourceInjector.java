/*
 * Produces UpdateCatalogUseCase objects over a CatalogRepository taken from componentProvider.
 * Each get() constructs one and hands it to the members injector before returning it.
 */
package biz.eltara.maquillador.repository.catalog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CatalogSourceInjector implements Factory<UpdateCatalogUseCase> {
  private final MembersInjector<UpdateCatalogUseCase> membersInjector;

  private final Provider<CatalogRepository> componentProvider;

  @Override
  public UpdateCatalogUseCase get() {
    return newInstance();
  }

  public CatalogSourceInjector(MembersInjector<UpdateCatalogUseCase> membersInjector,
                               Provider<CatalogRepository> componentProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
  }

  public UpdateCatalogUseCase newInstance() {
    // Field injection runs after the constructor, so UpdateCatalogUseCase's constructor can use
    // the repository but not any injected field. One object is constructed, injected and returned
    // per call.
    return MembersInjectors.injectMembers(membersInjector, new UpdateCatalogUseCase(componentProvider.get()));
  }

  public static Factory<UpdateCatalogUseCase> create(
      MembersInjector<UpdateCatalogUseCase> membersInjector,
      Provider<CatalogRepository> componentProvider) {
    return new CatalogSourceInjector(membersInjector, componentProvider);
  }
}
