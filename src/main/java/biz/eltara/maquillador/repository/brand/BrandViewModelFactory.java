/*
 * Builds BrandViewModel from a GetBrands provider (the type BrandRepositoryFactory produces), then
 * runs the members injector on the new view model before handing it out.
 */
package biz.eltara.maquillador.repository.brand;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BrandViewModelFactory implements Factory<BrandViewModel> {
  private final MembersInjector<BrandViewModel> membersInjector;

  private final Provider<GetBrands> repositoryProvider;

  @Override
  public BrandViewModel get() {
    return newInstance();
  }

  public BrandViewModelFactory(MembersInjector<BrandViewModel> membersInjector,
      Provider<GetBrands> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public BrandViewModel newInstance() {
    // Each call makes a new view model; the provider decides whether the GetBrands inside it is
    // new or shared between view models.
    return MembersInjectors.injectMembers(membersInjector, new BrandViewModel(repositoryProvider.get()));
  }

  public static Factory<BrandViewModel> create(MembersInjector<BrandViewModel> membersInjector,
      Provider<GetBrands> repositoryProvider) {
    return new BrandViewModelFactory(membersInjector, repositoryProvider);
  }
}
