/*
 * Gson-mapped product from the API. Every field has a default, so Kotlin generates a no-argument
 * constructor and keys missing from the JSON keep those defaults: zero, empty, or true for status.
 * toProduct builds the domain Product and keeps only the active tones.
 */
package biz.eltara.maquillador.repository.products

import biz.eltara.maquillador.repository.tones.ToneResponse
import com.google.gson.annotations.SerializedName

data class ProductEntity (
        @SerializedName("id")           val id : Long       = 0L,
        @SerializedName("name")         val name : String   = "",
        @SerializedName("description")  val description: String = "",
        @SerializedName("benefits")     val benefits  : String  = "",
        @SerializedName("brand_id")     val idBrand     : Long       = 0L,
        @SerializedName("category_id")  val idCategory  : Long       = 0L,
        @SerializedName("subcategory_id") val idSubCategory : ArrayList<Long> = arrayListOf(),
        @SerializedName("price_old")     val priceOld   : Double   = 0.0,
        @SerializedName("price_new")     val priceNew   : Double   = 0.0,
        @SerializedName("sku")          val sku     : String   = "",
        @SerializedName("cuv")          val cuv     : String   = "",
        @SerializedName("image")        val image   : String   = "",
        @SerializedName("status")       val status  : Boolean  = true,
        @SerializedName("tones")        val tones   : ArrayList<ToneResponse> = arrayListOf()) {

        fun toProduct(): Product {
                return Product(id, name, description, benefits, idBrand, idCategory, idSubCategory, priceOld, priceNew, sku, cuv, image, status,
                        tones.filter { it != null && it.getStatus() }.map { it.toToneItem(id, idSubCategory, name, idBrand, idCategory, description) }
                )
        }
}
