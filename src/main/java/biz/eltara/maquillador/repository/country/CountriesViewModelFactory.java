/*
 * Builds CountriesViewModel from a GetCountriesUseCase and a SyncCountriesUseCase: create() pulls
 * both from providers, passes them to the view model constructor in that order, and then runs the
 * members injector before returning the object.
 */
package biz.eltara.maquillador.repository.country;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CountriesViewModelFactory implements Factory<CountriesViewModel> {
  private final MembersInjector<CountriesViewModel> injector;

  /**
   * Despite its name this provider supplies GetCountriesUseCase, the first constructor argument;
   * CountryViewModelFactory builds that type.
   */
  private final Provider<GetCountriesUseCase> countryViewModel;

  /**
   * Supplies SyncCountriesUseCase, the second constructor argument, which CountryInteractorFactory
   * builds.
   */
  private final Provider<SyncCountriesUseCase> interactor;

  public CountriesViewModelFactory(MembersInjector<CountriesViewModel> injector, Provider<GetCountriesUseCase> countryViewModel, Provider<SyncCountriesUseCase> interactor) {
    assert injector != null;
    this.injector = injector;
    assert countryViewModel != null;
    this.countryViewModel = countryViewModel;
    assert interactor != null;
    this.interactor = interactor;
  }

  @Override
  public CountriesViewModel get() {
    return create();
  }

  public CountriesViewModel create() {
    // Provider calls happen left to right, so the get use case is resolved before the sync one,
    // and field injection runs only after the constructor returns.
    return MembersInjectors.injectMembers(injector, new CountriesViewModel(countryViewModel.get(), interactor.get()));
  }

  public static Factory<CountriesViewModel> create(MembersInjector<CountriesViewModel> injector, Provider<GetCountriesUseCase> countryViewModel, Provider<SyncCountriesUseCase> interactor) {
    return new CountriesViewModelFactory(injector, countryViewModel, interactor);
  }
}
