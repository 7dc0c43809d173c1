/*
 * Builds RegisterUseCase objects by taking a RegisterRepository2 from its provider and passing it
 * to the constructor. It then runs the members injector on the result.
 */
package biz.eltara.maquillador.repository.register;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterRepositoryFactory implements Factory<RegisterUseCase> {
  private final MembersInjector<RegisterUseCase> membersInjector;

  private final Provider<RegisterRepository2> provider;

  public RegisterRepositoryFactory(
      MembersInjector<RegisterUseCase> membersInjector, Provider<RegisterRepository2> provider) {
    // Enforced only with assertions enabled; otherwise a null provider surfaces in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }


    @Override
    public RegisterUseCase get() {
      // Each call builds a fresh use case; its injected fields are set only after the constructor
      // returns.
      return MembersInjectors.injectMembers(membersInjector, new RegisterUseCase(provider.get()));
    }

  public static Factory<RegisterUseCase> create(
      MembersInjector<RegisterUseCase> membersInjector, Provider<RegisterRepository2> provider) {
    return new RegisterRepositoryFactory(membersInjector, provider);
  }

}
