/*
 * Reads and writes tones and their SKU index rows through two ObjectBox boxes from the shared
 * DatabaseManager store. Lookups by sku run a query and take the last match. saveTonesWithSkus
 * converts ToneItems into ToneModels and builds SKU rows that point to them, then stores the SKU
 * rows before the tones. Each box is cleared separately, so callers decide whether to clear both.
 */
package biz.eltara.maquillador.repository.tones

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.repository.models.SKUIdsModel
import biz.eltara.maquillador.repository.models.ToneModel
import biz.eltara.maquillador.repository.models.ToneModel_

class ToneLocalDataSource {

    private val toneBox = DatabaseManager.boxStore.boxFor(
        ToneModel::class.java
    )

    private val skuBox = DatabaseManager.boxStore.boxFor(
        SKUIdsModel::class.java
    )

    /**
     * ObjectBox Box.get returns null when no entity has this id.
     */
    fun findToneById(id: Long) = toneBox.get(id)

    /**
     * When several tones share a sku, the last element of the query result wins. When none match,
     * a new empty ToneModel is returned instead of null; findToneBySkuOrNull covers the null case.
     */
    fun findToneBySku(sku: String) = toneBox.query().equal(ToneModel_.sku, sku).build().find().run {
        if (isEmpty()) ToneModel() else last()
    }

    fun findToneBySkuOrNull(sku: String): ToneModel? = toneBox.query().equal(ToneModel_.sku, sku).build().find().run {
        if (isEmpty()) null else last()
    }

    fun saveTones(tones: List<ToneModel>) {
        toneBox.put(tones)
    }

    fun clearSkus() {
        skuBox.removeAll()
    }

    fun clearTones() {
        toneBox.removeAll()
    }

    fun saveTonesWithSkus(tones: List<ToneItem>) {
        val skusModel: MutableList<SKUIdsModel> = mutableListOf()
        val toneModels: MutableList<ToneModel> = mutableListOf()
        for (tone in tones) {
            val toneModel = tone.toToneModel()
            toneModels.add(toneModel)

            // The first row per tone puts idCategory into idSubcategory. For example, category 5
            // with subcategories [8, 9] gives three rows whose idSubcategory is 5, 8 and 9.
            val skuIdMa = SKUIdsModel(
                sku = tone.sku,
                idCategory = tone.idCategory,
                idSubcategory = tone.idCategory,
                idBrand = tone.brandId,
                enable = tone.isEnable
            )

            // Links the SKU row to the same ToneModel instance that later goes into toneModels.
            skuIdMa.detail.setTarget(toneModel)

            skusModel.add(skuIdMa)

            tone.idSubcategories.forEach {
                val skuIdMaSub = SKUIdsModel(
                    sku = tone.sku,
                    idCategory = tone.idCategory,
                    idSubcategory = it,
                    idBrand = tone.brandId,
                    enable = tone.isEnable
                )
                skuIdMaSub.detail.setTarget(toneModel)
                skusModel.add(skuIdMaSub)
            }
        }

        skuBox.put(skusModel)

        // The stored models are the same instances as the ones linked to the SKU rows.
        saveTones(toneModels)
    }


}
