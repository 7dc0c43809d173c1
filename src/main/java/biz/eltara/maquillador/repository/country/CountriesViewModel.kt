package biz.eltara.maquillador.repository.country

import android.arch.lifecycle.l
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.core.platform.BaseViewModel

class CountriesViewModel(
    private val getCountries: GetCountriesUseCase,
    private val getCountriesBrands: SyncCountriesUseCase
) : BaseViewModel() {

    val countries: l<List<CountryView>>
        get() = countriesLiveData

    private val countriesLiveData: l<List<CountryView>> = l()

    val countryBrands: l<Boolean>
        get() = brandsLiveData

    private val brandsLiveData: l<Boolean> = l()

    fun loadCountries() {
        getCountries(UseCase.None()) {
            it.fold(this::handleFailure, this::handleCountryList)
        }
    }

    fun loadCountriesBrands() {
        getCountriesBrands(UseCase.None()) {
            it.fold(this::handleFailure, this::handleCountryBrands)
        }
    }

    private fun handleCountryBrands(isSuccess: Boolean) {
        this.brandsLiveData.a(isSuccess)
    }

    private fun handleCountryList(countries: List<CountryEntry>) {
        // Only entries whose status is true reach the observers; the rest are dropped before
        // mapping to views.
        this.countriesLiveData.a(countries.filter { it.status }.map(CountryEntry::toCountryView))
    }

    fun findCountryByIso(iso: String): CountryView? {
        // If several countries share an ISO code the last one wins; returns null when nothing
        // matches or no list is held.
        return countries.a()?.lastOrNull { it.iso == iso }
    }
}
