/*
 * Gives ObjectBox-backed access to OrderModel headers: lookup by user type, the current order
 * taken as the first stored one, saving, and removing all.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.repository.models.OrderModel
import biz.eltara.maquillador.repository.models.OrderModel_
import io.objectbox.Box

/**
 * Interfaz de acceso a datos de las ordenes.
 */
class OrderLocalDataSource2 {

    private val orderBox: Box<OrderModel> = DatabaseManager.boxStore.boxFor(OrderModel::class.java)

    // region Public methods
    fun getOrderByUserType(userType: Long = 0L): OrderModel = orderBox.query().apply { equal(OrderModel_.userType, userType) }.build().find().let { items ->
        if (items.isEmpty()) {
            OrderModel()
        } else {
            items.last()
        }
    }

    fun saveOrder(order: OrderModel) {
        orderBox.put(order)
    }

    /**
     * Null when the box is empty.
     */
    fun getCurrentOrder(): OrderModel? = orderBox.all?.firstOrNull()

    fun clearOrders() = orderBox.removeAll()


    // endregion

}
