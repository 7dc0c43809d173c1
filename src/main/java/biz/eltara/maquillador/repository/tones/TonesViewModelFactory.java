/*
 * Builds TonesViewModel for Dagger: a ToneLocalDataSource from its provider goes into the
 * constructor, then the members injector fills any injected fields.
 */
package biz.eltara.maquillador.repository.tones;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * This class is responsible for managing dependencies.
 */
public final class TonesViewModelFactory implements Factory<TonesViewModel> {
  private final MembersInjector<TonesViewModel> membersInjector;
  private final Provider<ToneLocalDataSource> tonesProvider;

  @Override
  public TonesViewModel get() {
    return newInstance();
  }

  public TonesViewModelFactory(
      MembersInjector<TonesViewModel> membersInjector,
      Provider<ToneLocalDataSource> tonesProvider) {
    // These asserts run only with assertions enabled; otherwise a null surfaces on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert tonesProvider != null;
    this.tonesProvider = tonesProvider;
  }

  public TonesViewModel newInstance() {
    // Construction and injection happen before returning, so each get yields a fresh, fully
    // injected view model holding whatever data source the provider gives at that call.
    return MembersInjectors.injectMembers(membersInjector, new TonesViewModel(tonesProvider.get()));
  }

  public static Factory<TonesViewModel> create(
      MembersInjector<TonesViewModel> membersInjector,
      Provider<ToneLocalDataSource> tonesProvider) {
    return new TonesViewModelFactory(membersInjector, tonesProvider);
  }
}
