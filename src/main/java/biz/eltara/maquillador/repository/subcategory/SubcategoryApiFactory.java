/*
 * Builds RetrofitSubCategoryApi objects by taking a Retrofit from its provider and passing it to
 * the constructor. It then runs the members injector so restUtil and any other injected fields are
 * filled in before the object is returned.
 */
package biz.eltara.maquillador.repository.subcategory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SubcategoryApiFactory implements Factory<RetrofitSubCategoryApi> {
  private final MembersInjector<RetrofitSubCategoryApi> membersInjector;

  private final Provider<Retrofit> retrofitProvider;

  public SubcategoryApiFactory(
      MembersInjector<RetrofitSubCategoryApi> membersInjector, Provider<Retrofit> retrofitProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }


    @Override
    public RetrofitSubCategoryApi get() {
      // The constructor runs before injection, so restUtil is not yet set inside it; every call
      // returns a new instance.
      return MembersInjectors.injectMembers(
          membersInjector, new RetrofitSubCategoryApi(retrofitProvider.get()));
    }

  public static Factory<RetrofitSubCategoryApi> create(
      MembersInjector<RetrofitSubCategoryApi> membersInjector, Provider<Retrofit> retrofitProvider) {
    return new SubcategoryApiFactory(membersInjector, retrofitProvider);
  }

}
