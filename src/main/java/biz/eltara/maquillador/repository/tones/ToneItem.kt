/*
 * Holds one tone's fields after they are merged with product context, and turns them into a
 * ToneModel for storage. Every field is copied unchanged except the subcategory id list, which is
 * flattened into a single comma-separated string.
 */
package biz.eltara.maquillador.repository.tones

import biz.eltara.maquillador.repository.models.ToneModel

class ToneItem(private val id: Long,
               private val idProduct: Long,
               val idSubcategories: List<Long>,
               val idCategory: Long,
               val name: String,
               private val productName: String,
               val brandId: Long,
               private val colorCode: String,
               private val colorImage: String,
               private val priceOld: Double,
               private val priceNew: Double,
               private val guid: String,
               private val url: String,
               private val image: String,
               val sku: String,
               private val cuv: String,
               private val volume: String,
               val isStatus: Boolean,
               val isEnable: Boolean,
               private val description: String) {


    /**
     * Builds the model with named arguments. The item's own id is not among them, so only the
     * product, brand and category ids reach the model.
     */
    fun toToneModel(): ToneModel {
        return ToneModel(
                name = name,
                productName = productName,
                colorCode = colorCode,
                colorImage = colorImage,
                idProduct = idProduct,
                brandId = brandId,
                idSubcategories = joinSubcategoryIds(),
                idCategory = idCategory,
                priceNew = priceNew,
                priceOld = priceOld,
                image = image,
                url = url,
                guid = guid,
                sku = sku,
                cuv = cuv,
                volume = volume,
                status = isStatus,
                enable = isEnable,
                description = description
        )
    }

    /**
     * Produces "a,b,c" by adding a comma only before elements after the first. For example, [3, 7]
     * becomes "3" and then "3,7". An empty list gives "", and duplicate ids are kept in order.
     */
    private fun joinSubcategoryIds(): String {
        var idSubs = ""
        idSubcategories.forEach {
            idSubs = if (idSubs.isEmpty()) it.toString() else idSubs.plus(",").plus(it)
        }
        return idSubs
    }
}
