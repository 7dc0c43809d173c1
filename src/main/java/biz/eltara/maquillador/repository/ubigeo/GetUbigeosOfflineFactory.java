/*
 * Creates GetUbigeosOffline for Dagger by passing an UbigeoDataSource from its provider to the
 * constructor and then running the members injector on the new object.
 */
package biz.eltara.maquillador.repository.ubigeo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * This class is responsible for managing dependencies.
 */
public final class GetUbigeosOfflineFactory implements Factory<GetUbigeosOffline> {
  private final MembersInjector<GetUbigeosOffline> membersInjector;
  private final Provider<UbigeoDataSource> dataSourceProvider;

  @Override
  public GetUbigeosOffline get() {
    return newInstance();
  }

  public GetUbigeosOfflineFactory(
      MembersInjector<GetUbigeosOffline> membersInjector,
      Provider<UbigeoDataSource> dataSourceProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  public GetUbigeosOffline newInstance() {
    // Nothing is cached, so each get draws a data source and returns a separate, already injected
    // GetUbigeosOffline.
    return MembersInjectors.injectMembers(membersInjector, new GetUbigeosOffline(dataSourceProvider.get()));
  }

  public static Factory<GetUbigeosOffline> create(
      MembersInjector<GetUbigeosOffline> membersInjector,
      Provider<UbigeoDataSource> dataSourceProvider) {
    return new GetUbigeosOfflineFactory(membersInjector, dataSourceProvider);
  }
}
