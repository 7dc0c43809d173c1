/*
 * Gson-mapped subcategory from the API, with category_id bound to categoryId. It is converted to
 * the domain SubCategory through toSubCategory.
 */
package biz.eltara.maquillador.repository.subcategory

import com.google.gson.annotations.SerializedName

class SubCategoryResponse {
    @SerializedName("id")
    private var id: Long = 0

    @SerializedName("category_id")
    private var categoryId: Long = 0

    /**
     * If the JSON lacks name or image, toSubCategory throws UninitializedPropertyAccessException
     * when it reads them.
     */
    @SerializedName("name")
    private lateinit var name: String

    @SerializedName("order")
    private var order: Int = 0

    @SerializedName("image")
    private lateinit var image: String

    @SerializedName("status")
    private var status: Boolean  = false

    fun toSubCategory() : SubCategory =
        SubCategory(
            id, categoryId, name, order, image, status
        )
}
