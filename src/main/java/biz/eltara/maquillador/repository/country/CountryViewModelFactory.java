/*
 * Builds GetCountriesUseCase objects, despite the class name: create() takes a CountryRepository
 * from its provider, constructs the use case with it and runs the members injector on the result.
 */
package biz.eltara.maquillador.repository.country;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CountryViewModelFactory implements Factory<GetCountriesUseCase> {
  private final MembersInjector<GetCountriesUseCase> injector;

  /**
   * Typed as the CountryRepository interface, so any bound implementation is passed to the use
   * case.
   */
  private final Provider<CountryRepository> repository;

  public CountryViewModelFactory(MembersInjector<GetCountriesUseCase> injector, Provider<CountryRepository> repository) {
    assert injector != null;
    this.injector = injector;
    assert repository != null;
    this.repository = repository;
  }

  @Override
  public GetCountriesUseCase get() {
    return create();
  }

  public GetCountriesUseCase create() {
    // A new use case is made on every call; CountriesViewModelFactory receives these through its
    // countryViewModel provider.
    return MembersInjectors.injectMembers(injector, new GetCountriesUseCase(repository.get()));
  }

  public static Factory<GetCountriesUseCase> create(MembersInjector<GetCountriesUseCase> injector, Provider<CountryRepository> repository) {
    return new CountryViewModelFactory(injector, repository);
  }
}
