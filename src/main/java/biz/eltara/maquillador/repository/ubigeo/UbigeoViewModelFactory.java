/*
 * Builds UbigeoViewModel for Dagger from two use cases, GetUbigeosOffline and GetUbigeos, taken
 * from their providers, then applies the members injector to the new view model.
 */
package biz.eltara.maquillador.repository.ubigeo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * This class is responsible for managing dependencies.
 */
public final class UbigeoViewModelFactory implements Factory<UbigeoViewModel> {
  private final MembersInjector<UbigeoViewModel> membersInjector;
  private final Provider<GetUbigeosOffline> getUbigeosOfflineProvider;
  private final Provider<GetUbigeos> getUbigeosProvider;

  @Override
  public UbigeoViewModel get() {
    return newInstance();
  }

  public UbigeoViewModelFactory(
      MembersInjector<UbigeoViewModel> membersInjector,
      Provider<GetUbigeosOffline> getUbigeosOfflineProvider,
      Provider<GetUbigeos> getUbigeosProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails on the first
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert getUbigeosOfflineProvider != null;
    this.getUbigeosOfflineProvider = getUbigeosOfflineProvider;
    assert getUbigeosProvider != null;
    this.getUbigeosProvider = getUbigeosProvider;
  }

  public UbigeoViewModel newInstance() {
    // Both providers are called on every get, offline first as the constructor expects, so each
    // view model receives whatever instances they return at that moment and is injected before
    // being handed out.
    return MembersInjectors.injectMembers(membersInjector, new UbigeoViewModel(getUbigeosOfflineProvider.get(), getUbigeosProvider.get()));
  }

  public static Factory<UbigeoViewModel> create(
      MembersInjector<UbigeoViewModel> membersInjector,
      Provider<GetUbigeosOffline> getUbigeosOfflineProvider,
      Provider<GetUbigeos> getUbigeosProvider) {
    return new UbigeoViewModelFactory(membersInjector, getUbigeosOfflineProvider, getUbigeosProvider);
  }
}
