/*
 * Builds SyncCountriesUseCase objects: create() takes a CountryRepository from its provider,
 * constructs the use case around it and runs the members injector on it before returning.
 */
package biz.eltara.maquillador.repository.country;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CountryInteractorFactory implements Factory<SyncCountriesUseCase> {
  private final MembersInjector<SyncCountriesUseCase> injector;

  /**
   * Typed as CountryRepository, so any binding of that type works, for example the
   * CountryRepositoryImpl built by CountryRepositoryFactory.
   */
  private final Provider<CountryRepository> repository;

  public CountryInteractorFactory(MembersInjector<SyncCountriesUseCase> injector, Provider<CountryRepository> repository) {
    assert injector != null;
    this.injector = injector;
    assert repository != null;
    this.repository = repository;
  }

  @Override
  public SyncCountriesUseCase get() {
    return create();
  }

  public SyncCountriesUseCase create() {
    // Each call makes a new use case; sharing of the repository depends on the provider's scope.
    return MembersInjectors.injectMembers(injector, new SyncCountriesUseCase(repository.get()));
  }

  public static Factory<SyncCountriesUseCase> create(MembersInjector<SyncCountriesUseCase> injector, Provider<CountryRepository> repository) {
    return new CountryInteractorFactory(injector, repository);
  }
}
