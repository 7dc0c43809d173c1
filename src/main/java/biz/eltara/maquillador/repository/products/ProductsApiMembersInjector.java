/*
 * Fills the restUtil field of an already-built ProductsRepository2 with a RetrofitFactory from the
 * stored provider. ProductsApiFactory runs it right after construction.
 */
package biz.eltara.maquillador.repository.products;

import biz.eltara.maquillador.core.functional.RetrofitFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsApiMembersInjector implements MembersInjector<ProductsRepository2> {
  private final Provider<RetrofitFactory> executorProvider;

  public ProductsApiMembersInjector(Provider<RetrofitFactory> executorProvider) {
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }



    public static MembersInjector<ProductsRepository2> create(Provider<RetrofitFactory> executorProvider) {
      return new ProductsApiMembersInjector(executorProvider);
    }



    @Override
    public void injectMembers(ProductsRepository2 instance) {
      // A null target is rejected with an explicit message rather than failing at the field write.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // The provider is queried on every injection, so whether instances share one RetrofitFactory
      // depends on how that provider is scoped.
      instance.restUtil = executorProvider.get();
    }

}
