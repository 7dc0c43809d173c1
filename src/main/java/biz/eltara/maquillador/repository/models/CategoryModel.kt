/*
 * ObjectBox entity for a category, which toCategory copies field by field into a CategoryView.
 */
package biz.eltara.maquillador.repository.models

import biz.eltara.maquillador.repository.category.CategoryView
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Every parameter has a default, so a new instance starts with id 0, type 1 and status true.
 */
@Entity
class CategoryModel(
    @Id var id: Long = 0,
    val name: String = "",
    val order: Int = 0,
    val image: String = "",
    val type: Int = 1,
    val status: Boolean = true
) {
    fun toCategory(): CategoryView {
        return CategoryView(id, name, order, image, type, status)
    }
}
