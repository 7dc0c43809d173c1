/*
 * Keeps the country list in an ObjectBox box taken from the shared DatabaseManager store and reads
 * it back as CountryEntry values. Saving replaces the whole set. The selected country is found by
 * scanning every stored record.
 */
package biz.eltara.maquillador.repository.country

import android.content.Context
import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.repository.models.CountryModel
import io.objectbox.Box

class CountryLocalStore(private val context: Context) {

    private val countryModelBox: Box<CountryModel> =
        DatabaseManager.boxStore.boxFor(CountryModel::class.java)

    fun getCountries(): List<CountryEntry> {
        val countries = countryModelBox.all
        return countries.map { it.toCountry() }
    }

    /**
     * The catch only logs, so callers get no signal when the write fails; removeAll() runs outside
     * the try.
     */
    fun saveCountries(countries: List<CountryModel>) {
        // Clearing first makes each save a full replacement: records missing from the new list do
        // not survive.
        countryModelBox.removeAll()
        try {
            countryModelBox.put(countries)
        } catch (e: Exception) {
            timber.log.Timber.e("Error saveOrUpdate country DB")
        }
    }

    /**
     * If several records are marked selected, the first one in box order is returned. If none is
     * selected, the result is null.
     */
    fun getSelectedCountry(): CountryEntry? {
        return countryModelBox.all
            .filter { it.selected }
            .map { it.toCountry() }
            .firstOrNull()
    }

    fun clear() {
        countryModelBox.removeAll()
    }

    fun count() = countryModelBox.count().toInt()
}
