/*
 * Creates GetUbigeos for Dagger by passing an UbigeoDataSource from its provider to the
 * constructor and then running the members injector on the result.
 */
package biz.eltara.maquillador.repository.ubigeo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * This class is responsible for managing dependencies.
 */
public final class GetUbigeosFactory implements Factory<GetUbigeos> {
  private final MembersInjector<GetUbigeos> membersInjector;
  private final Provider<UbigeoDataSource> dataSourceProvider;

  @Override
  public GetUbigeos get() {
    return newInstance();
  }

  public GetUbigeosFactory(
      MembersInjector<GetUbigeos> membersInjector,
      Provider<UbigeoDataSource> dataSourceProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider surfaces on the
    // first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  public GetUbigeos newInstance() {
    // Nothing is kept between calls: every get draws a data source and returns a new, already
    // injected GetUbigeos.
    return MembersInjectors.injectMembers(membersInjector, new GetUbigeos(dataSourceProvider.get()));
  }

  public static Factory<GetUbigeos> create(
      MembersInjector<GetUbigeos> membersInjector,
      Provider<UbigeoDataSource> dataSourceProvider) {
    return new GetUbigeosFactory(membersInjector, dataSourceProvider);
  }
}
