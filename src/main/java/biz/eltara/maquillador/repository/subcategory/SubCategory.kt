/*
 * Domain subcategory built from SubCategoryResponse and mapped to the storage model.
 */
package biz.eltara.maquillador.repository.subcategory

import biz.eltara.maquillador.repository.models.SubCategoryModel

data class SubCategory(
    val id: Long,
    val idCategory: Long,
    val name: String,
    val order: Int,
    val image: String,
    val status: Boolean
) {
    /**
     * Passes the fields by position, so their order must match SubCategoryModel's constructor.
     */
    fun toSubCategoryModel() : SubCategoryModel = SubCategoryModel(
        id, idCategory, name, order, image, status
    )

}
