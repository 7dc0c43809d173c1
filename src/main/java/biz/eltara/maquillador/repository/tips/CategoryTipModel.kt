/*
 * Stored ObjectBox record for a tip category, written with selected set to false.
 */
package biz.eltara.maquillador.repository.tips

import io.objectbox.annotation.Entity

@Entity
class CategoryTipModel(
    var id: Long,
    val order: Int,
    val name: String,
    val selected: Boolean
)
