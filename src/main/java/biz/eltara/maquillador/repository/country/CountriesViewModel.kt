/*
 * Exposes the country list and a sync result to the UI as LiveData, fed by two use cases whose
 * failures both go to handleFailure. loadCountries keeps only entries whose status is true and
 * maps them to views. loadCountriesBrands posts the boolean it receives as is. findCountryByIso
 * reads whatever list was last posted, so it returns null before loadCountries has delivered.
 */
package biz.eltara.maquillador.repository.country

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.core.platform.BaseViewModel

class CountriesViewModel(
    private val getCountries: GetCountriesUseCase,
    private val getCountriesBrands: SyncCountriesUseCase
) : BaseViewModel() {

    val countries: MutableLiveData<List<CountryView>>
        get() = countriesLiveData

    private val countriesLiveData: MutableLiveData<List<CountryView>> = MutableLiveData()

    val countryBrands: MutableLiveData<Boolean>
        get() = brandsLiveData

    private val brandsLiveData: MutableLiveData<Boolean> = MutableLiveData()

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
        this.brandsLiveData.postValue(isSuccess)
    }

    private fun handleCountryList(countries: List<CountryEntry>) {
        this.countriesLiveData.postValue(countries.filter { it.status }.map(CountryEntry::toCountryView))
    }

    fun findCountryByIso(iso: String): CountryView? {
        // lastOrNull means that if two views share an ISO code, the later one in the list wins.
        // postValue sets the value asynchronously, so a lookup made right after posting may still
        // see the previous list.
        return countries.value?.lastOrNull { it.iso == iso }
    }
}
