/*
 * Gson target for one look in the API response. The annotated fields map the snake_case JSON keys
 * onto private properties, which Gson sets by reflection. Outside code reaches the data only
 * through getProducts and toLookModel, which turns the entity into the stored LookModel.
 */
package biz.eltara.maquillador.repository.looks

import biz.eltara.maquillador.repository.models.LookModel
import com.google.gson.annotations.SerializedName

data class LookEntity(
        @field:SerializedName("image") private var image: String,
        @field:SerializedName("cuv") private var cuv: String,
        @field:SerializedName("url") private var url: String,
        @field:SerializedName("brand_id") private var brandId: Long,
        @field:SerializedName("products") private var products: List<ProductLookEntity>?,
        @field:SerializedName("category_id") private var categoryId: Long,
        @field:SerializedName("name") private var name: String,
        @field:SerializedName("guid") private var guid: String,
        @field:SerializedName("price_old") private var priceOld: Double,
        @field:SerializedName("price_new") private var priceNew: Double,
        @field:SerializedName("id") private var id: Long,
        @field:SerializedName("sku") private var sku: String,
        @field:SerializedName("status") private var status: Boolean,
        @field:SerializedName("description") private var description: String,
        @field:SerializedName("enable") private var enable: Boolean
) {
    /**
     * Null when the response carried no products key, because Gson leaves an absent nullable field
     * unset.
     */
    fun getProducts(): List<ProductLookEntity>? {
        return products
    }

    /**
     * Copies every scalar field by name into LookModel. Products are not passed, so the nested
     * list reaches callers only through getProducts.
     */
    fun toLookModel(): LookModel {
        return LookModel(priceOld = priceOld, image = image, cuv = cuv, url = url, brandId = brandId, categoryId = categoryId, name = name, guid = guid, priceNew = priceNew, id = id, sku = sku, status = status, description = description, enable = enable)
    }
}
