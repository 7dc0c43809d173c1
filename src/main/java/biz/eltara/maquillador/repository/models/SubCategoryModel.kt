/*
 * Persists a subcategory under a category id with its name, display order, image and status.
 */
package biz.eltara.maquillador.repository.models

import biz.eltara.maquillador.repository.subcategory.SubCategoriesView

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class SubCategoryModel(
        @Id var id: Long = 0L,
        val idCategory: Long = 0L,
        val name: String = "",
        val order: Int = 0,
        val image: String = "",
        val status: Boolean = true) {

    /**
     * selected is not stored, so the caller chooses it each time a view is built.
     */
    fun toDto(selected: Boolean): SubCategoriesView =
            SubCategoriesView(id, idCategory, name, order, image, status, selected)
}
