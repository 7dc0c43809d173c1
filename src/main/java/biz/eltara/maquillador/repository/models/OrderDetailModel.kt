/*
 * ObjectBox entity for one line of an order, linked to the order by idOrder and to a tone by
 * idTone; toOrderDetailItem copies its fields by position into an OrderDetailItem, converting only
 * type from text to Int.
 */
package biz.eltara.maquillador.repository.models

import biz.eltara.maquillador.repository.order.OrderDetailItem
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * createAt, updateAt, name and type have no defaults, so callers must always supply them and no
 * no-arg constructor is generated.
 */
@Entity
class OrderDetailModel(
    @Id var id: Long = 0,
    val idOrder: Long = 0,
    val idTone: Long = 0,
    val toneName: String = "",
    val toneSKU: String = "",
    var cuv: String = "",
    var quantity: Long = 1,
    var price: Double = 0.0,
    val total: Double = 0.0,
    val createAt: Long?,
    val updateAt: Long?,
    val userType: Long = 0,
    val volume: String = "",
    val urlImage: String = "",
    val description: String = "",
    val brand: String = "",
    val name: String,
    val type: String,
    var status: Boolean = true
) {
    /**
     * type.toInt() turns "2" into 2 but throws NumberFormatException for text such as "abc"; total
     * is copied as stored, not recomputed from quantity and price.
     */
    fun toOrderDetailItem(): OrderDetailItem {
        return OrderDetailItem(
            id,
            idOrder,
            idTone,
            toneName,
            toneSKU,
            cuv,
            quantity,
            price,
            total,
            createAt,
            updateAt,
            userType,
            volume,
            urlImage,
            description,
            brand,
            name,
            type.toInt(),
            status
        )
    }
}
