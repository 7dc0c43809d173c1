/*
 * Wraps an ObjectBox box of UbigeoModel records. saveAll writes a batch, and findByCountry reads
 * back one country's records sorted by localidad. The box is fetched once from the BoxStore when
 * the store is built.
 */
package biz.eltara.maquillador.repository.ubigeo

import biz.eltara.maquillador.repository.models.UbigeoModel
import biz.eltara.maquillador.repository.models.UbigeoModel_
import io.objectbox.Box
import io.objectbox.BoxStore

class UbigeoLocalStore(
        private val boxStore: BoxStore
) {

    private var ubigeoModelBox: Box<UbigeoModel> = boxStore.boxFor(UbigeoModel::class.java)

    /**
     * Exceptions are logged and swallowed, so a failed write gives callers no signal.
     */
    fun saveAll(ubigeos: List<UbigeoModel>) {
        try {
            ubigeoModelBox.put(ubigeos)
        } catch (e: Exception) {
            timber.log.Timber.e("Error saveOrUpdate country DB")
        }
    }

    /**
     * Matches country exactly; a code with no stored records returns an empty list.
     */
    fun findByCountry(country: String): List<UbigeoModel> {
        return ubigeoModelBox.query()
                .equal(UbigeoModel_.country, country)
                .order(UbigeoModel_.localidad)
                .build().find()
    }

}
