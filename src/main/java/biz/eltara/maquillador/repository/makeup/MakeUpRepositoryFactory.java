/*
 * Wires GetMakeUpUseCase objects: each get() takes a MakeUpRepository from the provider,
 * constructs the use case with it, runs the members injector on the result and returns that same
 * object.
 */
package biz.eltara.maquillador.repository.makeup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MakeUpRepositoryFactory implements Factory {
  private final MembersInjector<GetMakeUpUseCase> membersInjector;

  private final Provider<MakeUpRepository> dependencyProvider;

  @Override
  public Object get() {
    return createMakeUp();
  }

  public MakeUpRepositoryFactory(MembersInjector<GetMakeUpUseCase> membersInjector,
                                 Provider<MakeUpRepository> dependencyProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * The repository arrives by constructor and any other dependencies arrive afterwards by field
   * injection, so the constructor can rely on the repository alone. No instance is cached between
   * calls.
   */
  public GetMakeUpUseCase createMakeUp() {
    return MembersInjectors.injectMembers(
        membersInjector, new GetMakeUpUseCase(dependencyProvider.get()));
  }

  public static Factory<GetMakeUpUseCase>
  create(MembersInjector<GetMakeUpUseCase> membersInjector, Provider<MakeUpRepository> dependencyProvider) {
    return new MakeUpRepositoryFactory(membersInjector, dependencyProvider);
  }
}
