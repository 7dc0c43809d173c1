/*
 * Builds a ProductsRepository2 from a Retrofit taken from its provider. It then passes the new
 * object through the members injector, so injected fields are filled in before the object is
 * returned.
 */
package biz.eltara.maquillador.repository.products;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductsApiFactory implements Factory<ProductsRepository2> {
  private final MembersInjector<ProductsRepository2> membersInjector;

  private final Provider<Retrofit> retrofitProvider;

  public ProductsApiFactory(
      MembersInjector<ProductsRepository2> membersInjector, Provider<Retrofit> retrofitProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // shows up later as a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }


    @Override
    public ProductsRepository2 get() {
      // Injection follows construction, so restUtil is still unset while the constructor runs;
      // each call creates a new repository.
      return MembersInjectors.injectMembers(membersInjector, new ProductsRepository2(retrofitProvider.get()));
    }

  public static Factory<ProductsRepository2> create(
      MembersInjector<ProductsRepository2> membersInjector, Provider<Retrofit> retrofitProvider) {
    return new ProductsApiFactory(membersInjector, retrofitProvider);
  }

}
