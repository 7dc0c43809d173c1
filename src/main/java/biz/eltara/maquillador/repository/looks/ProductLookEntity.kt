/*
 * Reads one product of a look from JSON through Gson, binding snake_case keys such as price_old
 * and color_name to fields, and converts it to a ProductLookModel.
 */
package biz.eltara.maquillador.repository.looks

import biz.eltara.maquillador.repository.models.ProductLookModel
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson leaves absent keys
 * at these values.
 */
data class ProductLookEntity (

        @field:SerializedName("price_old")
        val priceOld: Int? = null,

        @field:SerializedName("image")
        val image: String? = null,

        @field:SerializedName("cuv")
        val cuv: String? = null,

        @field:SerializedName("product_id")
        val productId: Long = 0,

        @field:SerializedName("name")
        val name: String? = null,

        @field:SerializedName("price_new")
        val priceNew: Int? = null,

        @field:SerializedName("id")
        val id: Long = 0,

        @field:SerializedName("color_name")
        val colorName: String? = null,

        @field:SerializedName("sku")
        val sku: String? = null,

        @field:SerializedName("color_code")
        val colorCode: String? = null,

        @field:SerializedName("url")
        val url: String? = null,

        @field:SerializedName("status")
        val status: Boolean? = null,

        @field:SerializedName("description")
        val description: String? = null


){

        /**
         * Passes twelve fields in constructor order; description is not among them.
         */
        fun toModel(): ProductLookModel {
                return ProductLookModel(this.priceOld, this.image, this.cuv, this.productId, this.name, this.priceNew, this.id, this.colorName, this.sku, this.colorCode, this.url, this.status)
        }

}
