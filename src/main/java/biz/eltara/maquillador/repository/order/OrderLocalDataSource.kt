/*
 * Keeps the locally stored order in ObjectBox as an OrderModel header plus OrderDetailModel rows,
 * and also reads the tone and look tables to check product state. createOrderIfEmpty has to run
 * before addToOrder, because addToOrder refuses when there is no header or the SKU is already
 * present, and otherwise adds the detail's units and cost to the header. The remaining methods
 * look up, count, list or delete detail rows by id or SKU. Deletions and clearOrderDetails never
 * touch the header's totals. Every call reads the boxes directly, so it always sees the current
 * stored state.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.Constants
import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.repository.models.LookModel
import biz.eltara.maquillador.repository.models.LookModel_
import biz.eltara.maquillador.repository.models.OrderDetailModel
import biz.eltara.maquillador.repository.models.OrderDetailModel_
import biz.eltara.maquillador.repository.models.OrderModel
import biz.eltara.maquillador.repository.models.ToneModel
import biz.eltara.maquillador.repository.models.ToneModel_
import io.objectbox.Box
import io.objectbox.kotlin.boxFor

class OrderLocalDataSource {

    /**
     * All four boxes are taken from the shared DatabaseManager.boxStore when the instance is
     * created.
     */
    private var orderDetailBox: Box<OrderDetailModel> = DatabaseManager.boxStore.boxFor(OrderDetailModel::class)
    private var orderBox: Box<OrderModel> = DatabaseManager.boxStore.boxFor(OrderModel::class)
    private var toneModelBox: Box<ToneModel> = DatabaseManager.boxStore.boxFor(ToneModel::class)
    private var lookModelBox: Box<LookModel> = DatabaseManager.boxStore.boxFor(LookModel::class)

    /**
     * A null model is ignored, and put either inserts the row or overwrites the stored one with
     * the same id.
     */
    fun save(model: OrderDetailModel?) {
        model?.let { orderDetailBox.put(it) }
    }

    /**
     * Returns true only when it created the header, which happens when the order table was empty;
     * the new header starts with zero values and the current time.
     */
    fun createOrderIfEmpty(): Boolean {
        val count = orderBox.all.isEmpty()
        if (count) {
            orderBox.put(OrderModel(0, 0, 0.0, System.currentTimeMillis(), null, 0))
        }
        return count
    }

    /**
     * Sums quantity over the details that isCountedInOrder accepts. For example, details of 2
     * units with status true and 3 units with status false give 2 under role 2 and 5 under role 1.
     * Each call loads every detail row.
     */
    fun totalUnits(): Int {
        val listOrders = orderDetailBox.all.filter { isCountedInOrder(it) }
        var total = 0
        listOrders.forEach {
            total += it.quantity.toInt()
        }
        return total
    }

    // Session role 1 counts every detail; any other role only those with status set
    private fun isCountedInOrder(model: OrderDetailModel): Boolean {
        val role = AppUtils.getSessionRole()

        return if (role == 1) {
            true
        } else {
            model.status
        }
    }

    /**
     * Two checks run in order: a header must exist, and the SKU must not be stored yet. If both
     * pass, the first header gains the detail's units and price times units, so 3 units at 4.5 add
     * 3 and 13.5. It is then written back through removeAll and put, which leaves exactly one
     * header row.
     */
    fun addToOrder(orderDetailModel: OrderDetailModel): Boolean {
        val allOrder = orderBox.all
        val orderModel = allOrder.firstOrNull()
        return if (orderModel != null) {
            if (!existsSku(orderDetailModel.toneSKU)) {
                orderModel.updateAt = System.currentTimeMillis()
                orderModel.quantity += orderDetailModel.quantity.toInt()
                orderModel.total += orderDetailModel.price * orderDetailModel.quantity
                orderBox.removeAll()
                orderBox.put(orderModel)
                orderDetailBox.put(orderDetailModel)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Returns true when any detail row has exactly this toneSKU.
     */
    fun existsSku(sku: String): Boolean {
        val query = orderDetailBox.query().equal(OrderDetailModel_.toneSKU, sku).build()
        return query.count() > 0
    }

    /**
     * The id must refer to a stored detail.
     */
    fun getOrderDetail(idOrderDetail: Long): OrderDetailModel = orderDetailBox.get(idOrderDetail)

    /**
     * Several rows may share a SKU, in which case the last one in query result order is returned;
     * it returns null when there is none.
     */
    fun findBySku(sku: String): OrderDetailModel? {
        val list =
            orderDetailBox
                .query()
                .equal(OrderDetailModel_.toneSKU, sku)
                .build()
                .find()

        return if (list.isEmpty())
            null
        else
            list.last()
    }

    fun deleteById(id: Long) {
        orderDetailBox.remove(id)
    }

    /**
     * Deletes every detail row with this SKU, not just the first.
     */
    fun deleteBySku(sku: String) {
        orderDetailBox
            .query()
            .equal(OrderDetailModel_.toneSKU, sku)
            .build()
            .remove()
    }

    fun remove(orderDetail: OrderDetailModel) {
        orderDetailBox.remove(orderDetail)
    }

    fun getAllOrderDetails(): MutableList<OrderDetailModel> {
        return orderDetailBox.all
    }

    /**
     * Returns only the details whose status flag is true, whatever the session role.
     */
    fun getSentOrderDetails(): MutableList<OrderDetailModel> {
        return orderDetailBox.query().equal(OrderDetailModel_.status, true).build().find()
    }

    /**
     * Keeps a detail when its type is Tone and a ToneModel with the same sku has enable false, or
     * when its type is Look and a matching LookModel has enable false. For example, a Tone detail
     * with toneSKU "A1" stays only if a disabled tone with sku "A1" exists, and details of any
     * other type are dropped.
     */
    fun getProductOrders(): List<OrderDetailItem> {
        val listTone = mutableListOf<OrderDetailItem>()
        val listProducts = this.toneModelBox
                .query()
                .equal(ToneModel_.enable, false)
                .build()
                .find()
        val listLooks = this.lookModelBox
                .query()
                .equal(LookModel_.enable, false)
                .build()
                .find()

        val ordersList = this.getAllOrderDetails().map { it.toOrderDetailItem() }
        ordersList.forEach { detailItem ->
            if (detailItem.type == Constants.ObjectMakeUp.Tone.code
                    && listProducts.any { tone -> tone.sku == detailItem.toneSKU }) {
                listTone.add(detailItem)
            }
            if (detailItem.type == Constants.ObjectMakeUp.Look.code
                    && listLooks.any { look -> look.sku == detailItem.toneSKU }) {
                listTone.add(detailItem)
            }
        }
        return listTone
    }

    /**
     * The header's quantity and total are not reset here.
     */
    fun clearOrderDetails() {
        orderDetailBox.removeAll()
    }

    /**
     * Counts every detail row, whatever its status.
     */
    fun countOrderDetails(): Long {
        return orderDetailBox.count()
    }

}
