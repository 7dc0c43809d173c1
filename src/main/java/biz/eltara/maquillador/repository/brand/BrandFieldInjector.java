/*
 * Fills the restUtil field of a BrandService that has already been constructed, using a
 * RetrofitFactory taken from the provider at injection time. Each injectMembers call therefore
 * asks the provider again.
 */
package biz.eltara.maquillador.repository.brand;

import biz.eltara.maquillador.core.functional.RetrofitFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandFieldInjector implements MembersInjector<BrandService> {
  private final Provider<RetrofitFactory> functionalProvider;

  public BrandFieldInjector(Provider<RetrofitFactory> functionalProvider) {
    assert functionalProvider != null;
    this.functionalProvider = functionalProvider;
  }

  public static MembersInjector<BrandService> create(
      Provider<RetrofitFactory> functionalProvider) {
    return new BrandFieldInjector(functionalProvider);
  }

  @Override
  public void injectMembers(BrandService instance) {
    // A null target fails at once with a clear message, instead of failing later on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restUtil = functionalProvider.get();
  }
}
