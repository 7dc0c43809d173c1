/*
 * ObjectBox entity for an order header; quantity, total and updateAt are var so they can change
 * after creation, while createAt stays fixed.
 */
package biz.eltara.maquillador.repository.models

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class OrderModel(
    @Id var id: Long = 0,
    var quantity: Int = 0,
    var total: Double = 0.0,
    val createAt: Long? = null,
    var updateAt: Long? = null,
    val userType: Long = 0,
    val status: Boolean = true
)
