/*
 * Gson-mapped category from the API. toCategory turns it into a domain Category and keeps a type
 * that is present unchanged.
 */
package biz.eltara.maquillador.repository.category

import com.google.gson.annotations.SerializedName

data class CategoryEntity(
    @SerializedName("id")
    var id: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("image")
    var image: String,
    @SerializedName("order")
    var order: Int,
    @SerializedName("type")
    var type: Int?,
    @SerializedName("status")
    var status: Boolean
) {

    // Without an explicit type, looks are type 2 and everything else type 1
    fun toCategory() = type?.let { type -> Category(id, name, order, image, type, status) }
        ?: if (name == "Look" || name == "Looks")
            /**
             * The name match is exact and case-sensitive, so "looks" or "Look " get type 1.
             */
            Category(id, name, order, image, 2, status)
        else
            Category(id, name, order, image, 1, status)
}
