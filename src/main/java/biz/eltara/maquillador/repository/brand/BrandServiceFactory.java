/*
 * Builds BrandService in two stages: the Retrofit instance goes into the constructor, then the
 * MembersInjector<BrandService> given at creation fills the remaining fields on the same object
 * before it is returned.
 */
package biz.eltara.maquillador.repository.brand;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BrandServiceFactory implements Factory<BrandService> {
  private final MembersInjector<BrandService> membersInjector;

  private final Provider<Retrofit> retrofitProvider;

  @Override
  public BrandService get() {
    return newInstance();
  }

  public BrandServiceFactory(MembersInjector<BrandService> membersInjector,
      Provider<Retrofit> retrofitProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public BrandService newInstance() {
    // Each call fetches a Retrofit from the provider and makes a new BrandService; whether the
    // Retrofit is shared depends on the provider.
    return MembersInjectors.injectMembers(membersInjector, new BrandService(retrofitProvider.get()));
  }

  public static Factory<BrandService> create(MembersInjector<BrandService> membersInjector,
      Provider<Retrofit> retrofitProvider) {
    return new BrandServiceFactory(membersInjector, retrofitProvider);
  }
}
