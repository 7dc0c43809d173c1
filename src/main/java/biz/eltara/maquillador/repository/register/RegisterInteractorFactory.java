/*
 * Builds UpdateUseCase objects by taking a RegisterRepository2 from the provider and handing it to
 * the constructor. It then runs the members injector on the new use case before returning it.
 */
package biz.eltara.maquillador.repository.register;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterInteractorFactory implements Factory<UpdateUseCase> {
  private final MembersInjector<UpdateUseCase> membersInjector;

  /**
   * This is the same dependency type RegisterRepositoryFactory uses for RegisterUseCase, so both
   * use cases receive whatever RegisterRepository2 the graph binds.
   */
  private final Provider<RegisterRepository2> provider;

  public RegisterInteractorFactory(
      MembersInjector<UpdateUseCase> membersInjector, Provider<RegisterRepository2> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }


    @Override
    public UpdateUseCase get() {
      // Each call creates a new UpdateUseCase and queries the provider again.
      return MembersInjectors.injectMembers(membersInjector, new UpdateUseCase(provider.get()));
    }

  public static Factory<UpdateUseCase> create(
      MembersInjector<UpdateUseCase> membersInjector, Provider<RegisterRepository2> provider) {
    return new RegisterInteractorFactory(membersInjector, provider);
  }

}
