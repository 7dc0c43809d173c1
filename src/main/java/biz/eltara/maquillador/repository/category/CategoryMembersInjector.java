/*
 * Completes a CategoryService after it has been constructed by setting its restUtil to a
 * RetrofitFactory from the provider. It suits services such as those CategoryRemoteFactory builds
 * before applying a MembersInjector<CategoryService>.
 */
package biz.eltara.maquillador.repository.category;

import biz.eltara.maquillador.core.functional.RetrofitFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoryMembersInjector implements MembersInjector<CategoryService> {
  private final Provider<RetrofitFactory> functionalProvider;

  public CategoryMembersInjector(Provider<RetrofitFactory> functionalProvider) {
    assert functionalProvider != null;
    this.functionalProvider = functionalProvider;
  }

  public static MembersInjector<CategoryService> create(
      Provider<RetrofitFactory> functionalProvider) {
    return new CategoryMembersInjector(functionalProvider);
  }

  @Override
  public void injectMembers(CategoryService instance) {
    // A null instance is refused with a NullPointerException whatever the assertion setting,
    // unlike the constructor's assert on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write, so restUtil must stay writable from this package; a fresh
    // provider value is fetched per injection.
    instance.restUtil = functionalProvider.get();
  }
}
