/*
 * Builds a new LookViewModel on every get(): the provider supplies a GetLooksInteractor for the
 * constructor, and the members injector then fills the view model's injected fields before it is
 * returned.
 */
package biz.eltara.maquillador.repository.looks;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LookViewModelFactory implements Factory {
  private final MembersInjector<LookViewModel> membersInjector;

  private final Provider<GetLooksInteractor> dependencyProvider;

  @Override
  public Object get() {
    return createViewModel();
  }

  public LookViewModelFactory(MembersInjector<LookViewModel> membersInjector,
                              Provider<GetLooksInteractor> dependencyProvider) {
    // Both asserts check only when assertions are enabled; otherwise a null argument surfaces as a
    // NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  public LookViewModel createViewModel() {
    return MembersInjectors.injectMembers(membersInjector, new LookViewModel(dependencyProvider.get()));
  }

  public static Factory<LookViewModel>
  create(MembersInjector<LookViewModel> membersInjector, Provider<GetLooksInteractor> dependencyProvider) {
    return new LookViewModelFactory(membersInjector, dependencyProvider);
  }
}
