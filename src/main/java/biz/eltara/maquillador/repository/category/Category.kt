/*
 * Domain category that toModel converts into the stored model, passing the fields in the same
 * order.
 */
package biz.eltara.maquillador.repository.category

import biz.eltara.maquillador.repository.models.CategoryModel

data class Category(val id: Long, val name: String, val order: Int, val image: String,
                    val type: Int, val status: Boolean) {

    fun toModel() = CategoryModel(id, name, order, image, type, status)
}
