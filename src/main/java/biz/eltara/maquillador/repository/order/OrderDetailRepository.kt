/*
 * Defines the order-detail repository contract and a local implementation that reads and edits
 * cart lines stored on the device while keeping an order header's quantity and total in step with
 * them. Detail records come from OrderLocalDataSource, and header records are adjusted through
 * OrderLocalDataSource2. Removing a detail subtracts its quantity and its price times quantity
 * from the header, and all headers are cleared once no detail is left; updating a detail instead
 * recomputes the header from the sent details. The create, remove, clear and update paths write
 * the current detail count to the "order_size" preference. Results come back as Either: Right
 * carries the data and any thrown error becomes Left(UiState.Loading()).
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Constants
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.core.user.models.factory.ClientBox
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox
import biz.eltara.maquillador.repository.looks.LookLocalDataSource
import biz.eltara.maquillador.repository.tones.ToneLocalDataSource
import java.net.SocketTimeoutException

/**
 * A collection interface to order data over the data layer
 */
interface OrderDetailRepository {
    fun getOrderDetails(): Either<UiState, List<OrderDetailItem>>
    fun removeOrderDetail(idOrderDetail: Long): Either<UiState, Boolean>
    fun removeOrderDetailBySku(sku: String): Either<UiState, Boolean>
    fun updateOrderDetail(sku: String, value: Boolean?, quantity: Int?): Either<UiState, Boolean>
    fun removeOrderDetails(idOrderDetail: ArrayList<Long>): Either<UiState, Boolean>
    fun createOrderFeed(isRegister: Boolean): Either<UiState, OrderFeed>
    fun clearOrder(): Either<UiState, Boolean>
    fun buildOrderWithDetails(byUser: Boolean): Either<UiState, CartView>
    fun getOrderDetailsAndSync(): Either<UiState, List<OrderDetailItem>>

    /**
     * Works against two stores. OrderLocalDataSource2 holds order headers with a running quantity
     * and total, and OrderLocalDataSource holds the individual detail lines; client and consultant
     * data come from their own boxes.
     */
    class LocalOrderDetailRepository(
        private val orderLocalDataSource: OrderLocalDataSource2,
        private val clientLocalDataSource: ClientBox,
        private val consultantLocalDataSource: ConsultantBox,
        private val toneLocalDataSource: ToneLocalDataSource,
        private val lookLocalDataSource: LookLocalDataSource,
        private val orderDetailLocalDataSource: OrderLocalDataSource
    ) : OrderDetailRepository {
        // Loads every stored detail, converts it to an OrderDetailItem and attaches its product. A
        // tone DTO is used when the type matches the tone code; otherwise it is the last look
        // found under the same toneSKU field. The feed is then wrapped in a CartView with the
        // stored client and consultant, and byUser is passed through as send.
        override fun buildOrderWithDetails(byUser: Boolean): Either<UiState, CartView> {
            return try {
                val orderDetailItemList: ArrayList<OrderDetailItem> = ArrayList()
                val orderDetails = orderDetailLocalDataSource.getAllOrderDetails().map {
                    it.toOrderDetailItem()
                }

                orderDetails.forEach { od ->
                    val product = if (od.type == Constants.ObjectMakeUp.Tone.code) {
                        toneLocalDataSource.findToneBySku(od.toneSKU).toDto()
                    } else {
                        lookLocalDataSource.findLastLookBySku(od.toneSKU).toLookDetail()
                    }
                    od.product = product
                    orderDetailItemList.add(od)
                }

                val feed = OrderFeed(orderDetailItemList.toList())
                Either.Right(
                    CartView(
                        order = feed,
                        client = clientLocalDataSource.getClient(),
                        consultant = consultantLocalDataSource.getConsultant(),
                        send = byUser
                    )
                )
            } catch (e: SocketTimeoutException) {
                // A timeout and every other Throwable both map to Left(UiState.Loading()), so
                // callers receive the same state whatever the failure.
                Either.Left(UiState.Loading())
            } catch (e: Throwable) {
                Either.Left(UiState.Loading())
            }
        }

        // Builds a feed without attaching products, sets flagged from isRegister, and stores the
        // detail count as "order_size" before returning.
        override fun createOrderFeed(isRegister: Boolean): Either<UiState, OrderFeed> {
            return try {
                val orderDetail = orderDetailLocalDataSource.getAllOrderDetails()
                AppPreferences.putValue(AppPreferences.preferences, "order_size", orderDetailLocalDataSource.countOrderDetails().toInt())
                val result = orderDetail.map { od -> od.toOrderDetailItem() }
                val feed = OrderFeed(result)
                feed.flagged = isRegister
                Either.Right(feed)
            } catch (e: SocketTimeoutException) {
                Either.Left(UiState.Loading())
            } catch (e: Throwable) {
                Either.Left(UiState.Loading())
            }
        }

        override fun getOrderDetails(): Either<UiState, List<OrderDetailItem>> {
            return try {
                val orderDetail = orderDetailLocalDataSource.getAllOrderDetails()
                Either.Right(orderDetail.map { od -> od.toOrderDetailItem() })
            } catch (e: SocketTimeoutException) {
                Either.Left(UiState.Loading())
            } catch (e: Throwable) {
                Either.Left(UiState.Loading())
            }
        }

        override fun getOrderDetailsAndSync(): Either<UiState, List<OrderDetailItem>> {
            return try {
                // updateOrderTotals deletes each item's details from the store, so the list
                // returned is the one read before those deletions.
                val orderDetails = orderDetailLocalDataSource.getProductOrders()
                updateOrderTotals(orderDetails)
                Either.Right(orderDetails)
            } catch (e: SocketTimeoutException) {
                Either.Left(UiState.Loading())
            } catch (e: Throwable) {
                Either.Left(UiState.Loading())
            }
        }

        // The current order is re-read for each item, and an item is skipped, its details kept,
        // when there is none. Otherwise quantity and price times quantity are subtracted: an item
        // of quantity 2 at 7.5 lowers quantity by 2 and total by 15.0. Details with that SKU are
        // then removed.
        private fun updateOrderTotals(orderDetails: List<OrderDetailItem>) {
            orderDetails.forEach {
                orderLocalDataSource.getCurrentOrder()?.let { order ->
                    order.quantity -= it.quantity.toInt()
                    order.total -= (it.price * it.quantity)
                    orderDetailLocalDataSource.deleteBySku(it.toneSKU)

                    // Once no details remain, every header is removed, so later items in the loop
                    // find no current order; otherwise the reduced header is saved.
                    if (orderDetailLocalDataSource.getAllOrderDetails().isEmpty()) {
                        orderLocalDataSource.clearOrders()
                    } else orderLocalDataSource.saveOrder(order)
                }
            }
        }

        // Each id is handled in turn against the header from getOrderByUserType with the default
        // user type 0. That call yields a fresh OrderModel when no header matches.
        override fun removeOrderDetails(idOrderDetail: ArrayList<Long>): Either<UiState, Boolean> {
            return try {
                idOrderDetail.forEach { id ->
                    val oDetail = orderDetailLocalDataSource.getOrderDetail(id)
                    // Read before the delete below, so the check further down can test whether any
                    // detail other than this id exists.
                    val orderDetails = orderDetailLocalDataSource.getAllOrderDetails()

                    val userOrder = orderLocalDataSource.getOrderByUserType()
                    userOrder.quantity -= oDetail.quantity.toInt()
                    userOrder.total -= (oDetail.price * oDetail.quantity)
                    orderDetailLocalDataSource.deleteById(id)

                    // Keep the order only while other details remain
                    if (orderDetails.any { it.id != id }) {
                        orderLocalDataSource.saveOrder(userOrder)
                    } else {
                        orderLocalDataSource.clearOrders()
                    }
                }

                // Written once, after all ids have been processed.
                AppPreferences.putValue(AppPreferences.preferences, "order_size", orderDetailLocalDataSource.countOrderDetails().toInt())
                Either.Right(true)
            } catch (e: SocketTimeoutException) {
                Either.Left(UiState.Loading())
            } catch (e: Throwable) {
                Either.Left(UiState.Loading())
            }
        }

        // When no detail has this SKU, nothing changes and true is still returned. When there is
        // no current order, the detail stays stored but the count preference is still refreshed.
        override fun removeOrderDetailBySku(sku: String): Either<UiState, Boolean> {
            return try {
                val orderDetail = orderDetailLocalDataSource.findBySku(sku)
                orderDetail?.let {
                    val userOrder = orderLocalDataSource.getCurrentOrder()
                    userOrder?.let {
                        it.quantity -= orderDetail.quantity.toInt()
                        it.total -= (orderDetail.price * orderDetail.quantity)
                        orderDetailLocalDataSource.deleteBySku(orderDetail.toneSKU)

                        if (orderDetailLocalDataSource.getAllOrderDetails().isEmpty()) {
                            orderLocalDataSource.clearOrders()
                        } else orderLocalDataSource.saveOrder(it)
                    }
                    AppPreferences.putValue(AppPreferences.preferences, "order_size", orderDetailLocalDataSource.countOrderDetails().toInt())
                }
                Either.Right(true)
            } catch (e: SocketTimeoutException) {
                Either.Left(UiState.Loading())
            } catch (e: Throwable) {
                Either.Left(UiState.Loading())
            }
        }

        override fun removeOrderDetail(idOrderDetail: Long): Either<UiState, Boolean> {
            return Either.Right(true)
        }

        // Removes all headers and then all details, so the count written afterwards comes from an
        // emptied detail store.
        override fun clearOrder(): Either<UiState, Boolean> {
            return try {
                orderLocalDataSource.clearOrders()
                orderDetailLocalDataSource.clearOrderDetails()

                AppPreferences.putValue(AppPreferences.preferences, "order_size", orderDetailLocalDataSource.countOrderDetails().toInt())
                Either.Right(true)
            } catch (e: SocketTimeoutException) {
                Either.Left(UiState.Loading())
            } catch (e: Throwable) {
                Either.Left(UiState.Loading())
            }
        }

        // Applies the optional status and quantity to the detail with this SKU, saves it, and then
        // recomputes the header from scratch rather than adjusting it. Nothing is changed when
        // there is no current order or no detail with the SKU.
        override fun updateOrderDetail(sku: String, value: Boolean?, quantity: Int?): Either<UiState, Boolean> {
            return try {
                orderLocalDataSource.getCurrentOrder()?.let { order ->
                    orderDetailLocalDataSource.findBySku(sku)?.let { detailOrder ->
                        value?.let {
                            if (it != detailOrder.status) {
                                detailOrder.status = it
                            }
                        }

                        quantity?.let {
                            detailOrder.quantity = it.toLong()
                        }

                        orderDetailLocalDataSource.save(detailOrder)

                        val orderDetails = orderDetailLocalDataSource.getSentOrderDetails()
                        // Only sent details with status true count: details (quantity 2, price
                        // 10.0, true) and (1, 5.0, false) give quantity 2 and total 20.0.
                        order.quantity = orderDetails.filter { it.status }.sumBy { it.quantity.toInt() }
                        order.total = orderDetails.filter { it.status }.sumByDouble { it.price * it.quantity }
                        orderLocalDataSource.saveOrder(order)
                        AppPreferences.putValue(AppPreferences.preferences, "order_size", orderDetailLocalDataSource.countOrderDetails().toInt())
                    }
                }

                // The Right value reports only whether a status was passed, not whether a detail
                // was found or changed.
                if (value != null)
                    Either.Right(true)
                else
                    Either.Right(false)

            } catch (e: SocketTimeoutException) {
                Either.Left(UiState.Loading())
            } catch (e: Throwable) {
                Either.Left(UiState.Loading())
            }
        }
    }
}
