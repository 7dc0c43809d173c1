/*
 * Persists a catalog product as an ObjectBox entity, with brand, category and subcategory ids,
 * Double prices and a status flag.
 */
package biz.eltara.maquillador.repository.models

import biz.eltara.maquillador.repository.tones.ToneItem

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ProductModel(
        @Id var id: Long = 0L,
        val name: String = "",
        val description: String = "",
        val benefits: String = "",
        val idBrand: Long = 0L,
        val idCategory: Long = 0L,
        val idSubCategory: String = "",
        val priceOld: Double = 0.0,
        val priceNew: Double = 0.0,
        val sku: String = "",
        val cuv: String = "",
        val image: String = "",
        val status: Boolean = true,
        @Transient
        val tones: List<ToneItem> = mutableListOf()
) {

}
