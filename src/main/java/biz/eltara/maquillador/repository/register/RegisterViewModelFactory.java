/*
 * Creates RegisterViewModel objects, each needing two use cases: a RegisterUseCase and an
 * UpdateUseCase. get() obtains one of each from its providers, constructs the view model with them
 * and then runs the members injector before returning it.
 */
package biz.eltara.maquillador.repository.register;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterViewModelFactory implements Factory<RegisterViewModel> {
  private final MembersInjector<RegisterViewModel> membersInjector;

  /**
   * Supplies the RegisterUseCase, which is the view model's first constructor argument.
   */
  private final Provider<RegisterUseCase> repositoryProvider;

  /**
   * Supplies the UpdateUseCase, which is the second constructor argument.
   */
  private final Provider<UpdateUseCase> interactorProvider;

  public RegisterViewModelFactory(
      MembersInjector<RegisterViewModel> membersInjector,
      Provider<RegisterUseCase> repositoryProvider,
      Provider<UpdateUseCase> interactorProvider) {
    // These assertions take effect only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }


    @Override
    public RegisterViewModel get() {
      // Arguments are passed by position, so the two providers must stay in the constructor's
      // order. Each call asks both providers again and returns a new view model.
      return MembersInjectors.injectMembers(
          membersInjector, new RegisterViewModel(repositoryProvider.get(), interactorProvider.get()));
    }

  public static Factory<RegisterViewModel> create(
      MembersInjector<RegisterViewModel> membersInjector,
      Provider<RegisterUseCase> repositoryProvider,
      Provider<UpdateUseCase> interactorProvider) {
    return new RegisterViewModelFactory(membersInjector, repositoryProvider, interactorProvider);
  }

}
