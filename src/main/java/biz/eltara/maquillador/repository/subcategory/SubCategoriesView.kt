/*
 * UI form of a subcategory; selected is its only mutable field.
 */
package biz.eltara.maquillador.repository.subcategory

data class SubCategoriesView(
    val id: Long,
    val idCategory: Long,
    val name: String,
    val order: Int,
    val image: String,
    val status: Boolean,
    var selected: Boolean
) {}
