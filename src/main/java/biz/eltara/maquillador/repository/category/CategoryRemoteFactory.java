/*
 * Builds a CategoryService on each get() around a Retrofit instance from its provider. It then
 * passes the service through the members injector, which can fill fields such as restUtil, and
 * returns it.
 */
package biz.eltara.maquillador.repository.category;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CategoryRemoteFactory implements Factory<CategoryService> {
  private final MembersInjector<CategoryService> membersInjector;

  private final Provider<Retrofit> retrofitProvider;

  public CategoryRemoteFactory(
      MembersInjector<CategoryService> membersInjector,
      Provider<Retrofit> retrofitProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CategoryService get() {
    // Injection follows construction, so the CategoryService constructor sees only the Retrofit
    // argument. Fields it receives by injection are still unset while that constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new CategoryService(retrofitProvider.get()));
  }

  public static Factory<CategoryService> create(
      MembersInjector<CategoryService> membersInjector,
      Provider<Retrofit> retrofitProvider) {
    return new CategoryRemoteFactory(membersInjector, retrofitProvider);
  }
}
