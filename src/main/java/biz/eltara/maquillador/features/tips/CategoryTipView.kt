/*
 * One tip category row, with a mutable flag marking the current selection.
 */
package biz.eltara.maquillador.features.tips

data class CategoryTipView(
    val id: Int,
    val order: Int,
    val name: String,
    var selected: Boolean = false
)
