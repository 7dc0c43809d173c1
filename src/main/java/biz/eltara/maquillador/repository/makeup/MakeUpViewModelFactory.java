/*
 * Builds MakeUpViewModel objects from a GetMakeUpUseCase provider, then lets the members injector
 * fill their injected fields. GetMakeUpUseCase is the type that MakeUpRepositoryFactory produces.
 */
package biz.eltara.maquillador.repository.makeup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MakeUpViewModelFactory implements Factory {
  private final MembersInjector<MakeUpViewModel> membersInjector;

  private final Provider<GetMakeUpUseCase> dependencyProvider;

  @Override
  public Object get() {
    return createViewModel();
  }

  public MakeUpViewModelFactory(MembersInjector<MakeUpViewModel> membersInjector,
                                Provider<GetMakeUpUseCase> dependencyProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Each call asks the provider again, so every new view model receives whichever GetMakeUpUseCase
   * the provider yields then. Field injection starts only after the constructor has returned.
   */
  public MakeUpViewModel createViewModel() {
    return MembersInjectors.injectMembers(membersInjector, new MakeUpViewModel(dependencyProvider.get()));
  }

  public static Factory<MakeUpViewModel>
  create(MembersInjector<MakeUpViewModel> membersInjector, Provider<GetMakeUpUseCase> dependencyProvider) {
    return new MakeUpViewModelFactory(membersInjector, dependencyProvider);
  }
}
