/*
 * ObjectBox entity for a look that links to its products through a ToMany relation and converts
 * into two shapes: toLook maps each product to a DTO for a Look, while toLookDetail maps each to a
 * summary for a LookView.
 */
package biz.eltara.maquillador.repository.models

import biz.eltara.maquillador.repository.looks.Look
import biz.eltara.maquillador.repository.looks.LookView
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class LookModel(
    val priceOld: Double = 0.0,
    val image: String = "",
    val cuv: String = "",
    val url: String = "",
    val brandId: Long = 0,
    val categoryId: Long = 0,
    val name: String = "",
    val guid: String = "",
    val priceNew: Double = 0.0,
    @Id var id: Long = 0,
    val sku: String = "",
    val status: Boolean = true,
    val description: String = "",
    val enable: Boolean = true
) {
    /**
     * Declared lateinit outside the constructor, so toLook and toLookDetail throw if either runs
     * before this is assigned.
     */
    lateinit var products: ToMany<ProductLookModel>

    @JvmField @Transient var __boxStore: BoxStore? = null

    fun toLook(): Look {
        return Look(
            priceOld, image, cuv, url, brandId, products.map { it.toDto() }, categoryId, name, guid, priceNew, id, sku, status, description, enable
        )
    }

    /**
     * Only enable is passed by name, so the other fourteen positional arguments must follow
     * LookView's parameter order.
     */
    fun toLookDetail(): LookView {
        return LookView(
            priceOld, image, cuv, url, brandId, products.map { it.toSummary() }, categoryId, name, guid, priceNew, id, sku, status, description, enable = enable
        )
    }
}
