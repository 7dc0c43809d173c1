/*
 * Supplies FramesViewModel objects for Dagger, each built around a GetFrames taken from the
 * provider and then passed through the members injector.
 */
package biz.eltara.maquillador.repository.preview_share;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class FramesViewModelFactory implements Factory<FramesViewModel> {
  private final MembersInjector<FramesViewModel> membersInjector;

  private final Provider<GetFrames> provider;

  @Override
  public FramesViewModel get() {
    return newInstance();
  }

  public FramesViewModelFactory(
      MembersInjector<FramesViewModel> membersInjector, Provider<GetFrames> provider) {
    // Without enabled assertions these checks are skipped, and a null provider surfaces only when
    // get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  public FramesViewModel newInstance() {
    // Each call yields a new view model with a GetFrames from the provider; injected fields are
    // set after construction on that same object, which is then returned.
    return MembersInjectors.injectMembers(membersInjector, new FramesViewModel(provider.get()));
  }

  public static Factory<FramesViewModel> create(
      MembersInjector<FramesViewModel> membersInjector, Provider<GetFrames> provider) {
    return new FramesViewModelFactory(membersInjector, provider);
  }
}
