/*
 * Supplies, through a LiveData, the locations for the country stored under the "pais_etiqueta"
 * preference. fetchUbigeos reads the local store first and calls the remote use case only when
 * that lookup is empty. The remote result is posted filtered by country and then written back to
 * the store. initialize must run before any lookup, because ubigeoDB is assigned only there.
 */
package biz.eltara.maquillador.repository.ubigeo

import android.arch.lifecycle.MutableLiveData
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.core.platform.BaseViewModel
import io.objectbox.BoxStore

class UbigeoViewModel constructor(private val getUbigeosOffline: GetUbigeosOffline,
                                  private val getUbigeos: GetUbigeos): BaseViewModel() {

    private lateinit var ubigeoDB: UbigeoLocalStore

    private var ubigeos: MutableLiveData<List<UbigeoView>> = MutableLiveData()
    fun getUbigeos(): MutableLiveData<List<UbigeoView>> = ubigeos

    fun fetchUbigeos() {
        val country = AppPreferences.getPreferences().getString("pais_etiqueta", "None") as String
        val result = findByCountry(country)

        // Nothing stored locally for this country: load it from the repository
        if (result.isEmpty()) {
            getUbigeos(GetUbigeos.Params(AppPreferences.getPreferences().getString("pais_etiqueta", "None") as String)) { it.fold(::handleFailure, ::handleUbigeo)}
        } else {
            ubigeos.postValue(result)
        }
    }

    /**
     * Every returned entity is saved, but only those whose country equals the current preference
     * are posted.
     */
    private fun handleUbigeo(response: List<UbigeoEntity>) {
        val listUbigeos = response.map { it.toModel() }
        ubigeos.postValue(
            response
                .filter { it.getCountry().equals(AppPreferences.getPreferences().getString("pais_etiqueta", "None") as String) }
                .map { it.toView() }
        )
        ubigeoDB.saveAll(listUbigeos)
    }

    fun findByCountry(country: String) = ubigeoDB.findByCountry(country).map { it.toUbigeoView() }

    fun initialize(boxStore: BoxStore) {
        ubigeoDB = UbigeoLocalStore(boxStore)
    }

    /**
     * An empty query posts an empty list; otherwise local rows are kept by case-insensitive
     * prefix, so "li" keeps "Lima" but not "Colina".
     */
    fun filterByName(name: String) {
        if (name.isEmpty())
            ubigeos.postValue(listOf())
        else {
            val country = AppPreferences.getPreferences().getString("pais_etiqueta", "None") as String
            ubigeos.postValue(
                findByCountry(country)
                    .filter { it.getLocalidad().startsWith(name, true)}
            )
        }

    }

}
