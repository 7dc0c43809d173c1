/*
 * Wraps a list of order detail items and derives cart totals from them on every access. Session
 * role 1 counts every item, and any other role counts only items whose status is true. Equality,
 * hashing and toString ignore flagged.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.functional.AppUtils

class OrderFeed(val orderDetails: List<OrderDetailItem>) {
    var flagged = false

    val totalQuantity
        get() = orderDetails.filter { isIncluded(it) }.sumBy { it.quantity.toInt() }

    val totalPrice
        get() = orderDetails.filter { isIncluded(it) }.sumByDouble { it.quantity * it.price }

    /**
     * Items (quantity 2, price 3.0, status false) and (1, 4.0, true) give 3 and 10.0 for role 1,
     * otherwise 1 and 4.0.
     */
    private fun isIncluded(it: OrderDetailItem): Boolean =
        if (AppUtils.getSessionRole() != 1)
            it.status
        else
            true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderFeed) return false

        if (orderDetails != other.orderDetails) return false

        return true
    }

    override fun hashCode(): Int {
        return orderDetails.hashCode()
    }

    override fun toString(): String {
        return "OrderFeed(orderDetails=$orderDetails)"
    }
}
