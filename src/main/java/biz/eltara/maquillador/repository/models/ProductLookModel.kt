/*
 * Persists a product that belongs to a look as an ObjectBox entity, with a to-one link to its
 * LookModel. toDto and toSummary copy the same twelve scalar fields into ProductLook and
 * ProductLookView. Neither mapping copies the relation or the store field.
 */
package biz.eltara.maquillador.repository.models

import biz.eltara.maquillador.repository.looks.ProductLook
import biz.eltara.maquillador.repository.looks.ProductLookView

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class ProductLookModel(
        val priceOld: Int? = null,
        val image: String? = null,
        val cuv: String? = null,
        val productId : Long = 0L,
        val name: String? = null,
        val priceNew: Int? = null,
        @Id var id: Long = 0L,
        val colorName: String?= null,
        val sku: String? = null,
        val colorCode: String? = null,
        val url: String? = null,
        val status: Boolean? = null,
        val description: String = ""


) {

    /**
     * Must be built with this instance and ProductLookModel_.lookRelation so ObjectBox can resolve
     * the linked LookModel.
     */
    val look: ToOne<LookModel> = ToOne(this, ProductLookModel_.lookRelation)

    @JvmField @Transient var __boxStore: BoxStore? = null

    /**
     * Nullable prices and status pass through unchanged, so a missing value stays null in the dto.
     */
    fun toDto(): ProductLook {
        return ProductLook(
                priceOld = priceOld,
                image = image,
                cuv = cuv,
                productId = productId,
                name = name,
                priceNew = priceNew,
                id = id,
                colorName = colorName,
                sku = sku,
                colorCode = colorCode,
                url = url,
                status = status

            )
    }


    /**
     * Takes the same fields in the same order as toDto, but builds the summary view type.
     */
    fun toSummary(): ProductLookView {
        return ProductLookView(
                priceOld = priceOld,
                image = image,
                cuv = cuv,
                productId = productId,
                name = name,
                priceNew = priceNew,
                id = id,
                colorName = colorName,
                sku = sku,
                colorCode = colorCode,
                url = url,
                status = status
        )
    }
}
