package biz.eltara.maquillador.repository.looks

import biz.eltara.maquillador.repository.models.LookModel
import com.google.gson.a.c

/**
 * Network form of a look; each field is bound to the key named in its annotation.
 */
data class LookEntity(
        @field:c(a = "image") private var image: String,
        @field:c(a = "cuv") private var cuv: String,
        @field:c(a = "url") private var url: String,
        @field:c(a = "brand_id") private var brandId: Long,
        @field:c(a = "products") private var products: List<ProductLookEntity>?,
        @field:c(a = "category_id") private var categoryId: Long,
        @field:c(a = "name") private var name: String,
        @field:c(a = "guid") private var guid: String,
        @field:c(a = "price_old") private var priceOld: Double,
        @field:c(a = "price_new") private var priceNew: Double,
        @field:c(a = "id") private var id: Long,
        @field:c(a = "sku") private var sku: String,
        @field:c(a = "status") private var status: Boolean,
        @field:c(a = "description") private var description: String,
        @field:c(a = "enable") private var enable: Boolean
) {
    /**
     * Products may be missing from the payload, so this can return null.
     */
    fun getProducts(): List<ProductLookEntity>? {
        return products
    }

    /**
     * The products list is left out of the model, so callers reach it only through getProducts.
     */
    fun toLookModel(): LookModel {
        return LookModel(priceOld = priceOld, image = image, cuv = cuv, url = url, brandId = brandId, categoryId = categoryId, name = name, guid = guid, priceNew = priceNew, id = id, sku = sku, status = status, description = description, enable = enable)
    }
}
