/*
 * Reads and replaces brands in the ObjectBox store held by DatabaseManager, using one BrandModel
 * box obtained when the source is created.
 */
package biz.eltara.maquillador.repository.brand

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.repository.models.BrandModel

class BrandLocalSource {

    private var brandBox = DatabaseManager.boxStore.boxFor(BrandModel::class.java)

    fun getAllBrands(): List<Brand> {
        var brands = brandBox.all.map { it.toBrand() }
        return brands
    }

    fun count() = brandBox.count().toInt()

    fun getBrandById(idBrand: Long): BrandModel =
             brandBox.get(idBrand)


    /**
     * Clears the box first, so afterwards it holds only the given brands.
     */
    fun saveBrands(brands: List<BrandModel>) {
        brandBox.removeAll()
        brandBox.put(brands)

    }

}
