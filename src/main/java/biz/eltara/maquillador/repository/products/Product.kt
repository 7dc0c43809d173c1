/*
 * Domain product that converts itself into the stored ProductModel. The list of sub-category ids
 * becomes one comma-separated string, built the first time toModel runs and reused after that.
 * createEmpty returns a placeholder with zero ids and prices, empty strings and lists, and status
 * false.
 */
package biz.eltara.maquillador.repository.products

import biz.eltara.maquillador.core.extension.emptyString
import biz.eltara.maquillador.repository.models.ProductModel
import biz.eltara.maquillador.repository.tones.ToneItem

/**
 * Representación del domino
 */

class Product (val id: Long,
               val name: String,
               val description: String,
               val benefits: String,
               val idBrand: Long,
               val idCategory: Long,
               private val idSubCategory: List<Long>,
               val priceOld: Double,
               val priceNew: Double,
               val sku: String,
               val cuv: String,
               val image: String,
               val status: Boolean,
               val tones: List<ToneItem>) {

    /**
     * Built on first read, which happens in toModel, so later conversions reuse the same string.
     */
    private val subCategories by lazy {
        joinSubCategories()
    }

    fun toModel(): ProductModel {
        return ProductModel(id, name, description, benefits, idBrand, idCategory,
                subCategories, priceOld, priceNew, sku, cuv, image, status, tones)
    }

    // Sub-category ids joined as "1, 2, 3"
    private fun joinSubCategories(): String {
        val stringBuilder = StringBuilder()
        idSubCategory.forEachIndexed { index, subCategoryId ->
            if (index > 0) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(subCategoryId)
        }
        return stringBuilder.toString()
    }

    companion object {
        fun createEmpty(): Product {
            return Product (0L, String.emptyString(), String.emptyString(), String.emptyString(), 0L, 0L,
                    ArrayList(), 0.0, 0.0, String.emptyString(), String.emptyString(), String.emptyString(), false, ArrayList())
        }
    }
}
