/*
 * Fills the restUtil field of a constructed RetrofitSubCategoryApi from a RetrofitFactory
 * provider. SubcategoryApiFactory invokes it right after construction.
 */
package biz.eltara.maquillador.repository.subcategory;

import biz.eltara.maquillador.core.functional.RetrofitFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubcategoryApiMembersInjector implements MembersInjector<RetrofitSubCategoryApi> {
  private final Provider<RetrofitFactory> provider;

  public SubcategoryApiMembersInjector(Provider<RetrofitFactory> provider) {
    assert provider != null;
    this.provider = provider;
  }



    public static MembersInjector<RetrofitSubCategoryApi> create(Provider<RetrofitFactory> provider) {
      return new SubcategoryApiMembersInjector(provider);
    }



    @Override
    public void injectMembers(RetrofitSubCategoryApi instance) {
      // A null target is rejected up front with an explicit message.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // The provider is queried per injection, so sharing depends on how it is scoped.
      instance.restUtil = provider.get();
    }

}
