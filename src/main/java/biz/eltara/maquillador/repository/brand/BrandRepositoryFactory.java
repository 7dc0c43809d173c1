/*
 * Builds GetBrands from a BrandRepository provider, then runs the members injector on the new
 * object, so field injection happens after its constructor has already run.
 */
package biz.eltara.maquillador.repository.brand;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BrandRepositoryFactory implements Factory<GetBrands> {
  private final MembersInjector<GetBrands> membersInjector;

  private final Provider<BrandRepository> sourceProvider;

  @Override
  public GetBrands get() {
    return newInstance();
  }

  public BrandRepositoryFactory(MembersInjector<GetBrands> membersInjector,
      Provider<BrandRepository> sourceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public GetBrands newInstance() {
    // The constructor argument is supplied first and the injector fills fields afterwards, so the
    // GetBrands constructor cannot rely on injected fields. The same instance is returned.
    return MembersInjectors.injectMembers(membersInjector, new GetBrands(sourceProvider.get()));
  }

  public static Factory<GetBrands> create(MembersInjector<GetBrands> membersInjector,
      Provider<BrandRepository> sourceProvider) {
    return new BrandRepositoryFactory(membersInjector, sourceProvider);
  }
}
