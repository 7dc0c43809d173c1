/*
 * Persists a SKU with its category, subcategory and brand ids and an enable flag, linked to one
 * ToneModel.
 */
package biz.eltara.maquillador.repository.models

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class SKUIdsModel(
        @Id var id: Long = 0L,
        val sku: String,
        val idSubcategory: Long,
        val idCategory: Long,
        val idBrand: Long,
        val enable: Boolean)
{

    lateinit var detail: ToOne<ToneModel>

    @JvmField @Transient var __boxStore: BoxStore? = null

    /**
     * Runs for both constructors, so detail is always set despite lateinit.
     */
    init {
        detail = ToOne(this, SKUIdsModel_.detailRelation)
    }

    /**
     * No-arg form: id 0, empty sku, zero ids, enable true.
     */
    constructor() : this(0L, "", 0L, 0L, 0L, true)

}
