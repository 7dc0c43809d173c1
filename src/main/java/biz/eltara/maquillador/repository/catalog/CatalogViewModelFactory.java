/*
 * Builds CatalogViewModel from three use cases: RemoveProfileUseCase, ClearCatalogUseCase and
 * UpdateCatalogUseCase, the types the other three catalog use case factories in this package
 * produce. Each get() resolves the three providers, constructs the view model and then applies the
 * members injector to it.
 */
package biz.eltara.maquillador.repository.catalog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CatalogViewModelFactory implements Factory<CatalogViewModel> {
  private final MembersInjector<CatalogViewModel> membersInjector;

  /**
   * Field names do not follow the types: repositoryProvider yields RemoveProfileUseCase,
   * listProvider yields ClearCatalogUseCase and sourceProvider yields UpdateCatalogUseCase.
   */
  private final Provider<RemoveProfileUseCase> repositoryProvider;

  private final Provider<ClearCatalogUseCase> listProvider;

  private final Provider<UpdateCatalogUseCase> sourceProvider;

  @Override
  public CatalogViewModel get() {
    return newInstance();
  }

  public CatalogViewModelFactory(MembersInjector<CatalogViewModel> membersInjector,
                                 Provider<RemoveProfileUseCase> repositoryProvider, Provider<ClearCatalogUseCase> listProvider,
                                 Provider<UpdateCatalogUseCase> sourceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert listProvider != null;
    this.listProvider = listProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public CatalogViewModel newInstance() {
    // Providers are called left to right in constructor-argument order (remove-profile, then
    // clear, then update) before any field injection happens.
    return MembersInjectors.injectMembers(membersInjector, new CatalogViewModel(repositoryProvider.get(),
            listProvider.get(), sourceProvider.get()));
  }

  public static Factory<CatalogViewModel> create(
      MembersInjector<CatalogViewModel> membersInjector,
      Provider<RemoveProfileUseCase> repositoryProvider, Provider<ClearCatalogUseCase> listProvider,
      Provider<UpdateCatalogUseCase> sourceProvider) {
    return new CatalogViewModelFactory(membersInjector, repositoryProvider, listProvider,
        sourceProvider);
  }
}
