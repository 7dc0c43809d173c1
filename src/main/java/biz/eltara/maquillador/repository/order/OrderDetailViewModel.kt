/*
 * Exposes cart loading, order-detail deletions and updates, and the "unable" product list to the
 * UI through LiveData. Each public method passes its argument, wrapped in the interactor's params
 * type where one exists, to an injected interactor. The callback folds the result either into the
 * inherited handleFailure or into a private handler that posts the success value. Both delete
 * paths write the same deleteStatus stream, so an observer learns whether the latest deletion
 * succeeded but not which kind ran. No call depends on another having run first.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.core.platform.BaseViewModel
import biz.eltara.maquillador.repository.products.GetOrderDetails

class OrderDetailViewModel (
    private val findLastOrderFeed: CountryToggleInteractor,
    private val getDetailOrders: OrderDetailListInteractor,
    private val deleteOrderDetail: CountryStatusByIdInteractor,
    private val deleteOrderSKUDetail : OrderDetailBySkuInteractor,
    private val deleteOrdersDetail : CountryIdsInteractor,
    private val deleteOrders: CountryListInteractor,
    private val updateOrderDetail: UpdateOrderDetailUseCase,
    private val getUnableProducts: GetOrderDetails,
    private val getCart: OrderSendInteractor

) : BaseViewModel() {

    private val orderLiveData = android.arch.lifecycle.MutableLiveData<OrderFeed>()
    private val orderDetailsLiveData = android.arch.lifecycle.MutableLiveData<List<OrderDetailItem>>()
    private val deleteStatusLiveData = android.arch.lifecycle.MutableLiveData<Boolean>()
    private val updateStatusLiveData = android.arch.lifecycle.MutableLiveData<Boolean>()
    private val unableOrderDetailsLiveData = android.arch.lifecycle.MutableLiveData<List<OrderDetailItem>>()
    private val cartLiveData = android.arch.lifecycle.MutableLiveData<CartView>()

    /**
     * These getters return the backing holders themselves, so observers attach to the same objects
     * the private handlers post into.
     */
    val deleteStatus: android.arch.lifecycle.MutableLiveData<Boolean> get() = deleteStatusLiveData
    val updateStatus: android.arch.lifecycle.MutableLiveData<Boolean> get() = updateStatusLiveData
    val unableOrderDetails: android.arch.lifecycle.MutableLiveData<List<OrderDetailItem>> get() = unableOrderDetailsLiveData
    val cart: android.arch.lifecycle.MutableLiveData<CartView> get() = cartLiveData

    /**
     * Calling findCart() with no argument sends false in the params; the resulting CartView
     * reaches observers through handleCart.
     */
    fun findCart(send: Boolean = false) {
        getCart(OrderSendInteractor.Params(send)) { it.fold(::handleFailure, ::handleCart)}
    }

    private fun handleCart(cartView: CartView) {
        // postValue is used rather than setValue because the callback may run off the main thread;
        // several posts before dispatch deliver only the last value.
        cartLiveData.postValue(cartView)
    }

    private fun handleDeletedOrdersDetail(deleted: Boolean) {
        deleteStatusLiveData.postValue(deleted)
    }

    private fun handleDeletedSKUOrdersDetail(deleted: Boolean) {
        // This shares deleteStatusLiveData with the id-based delete, so a true here looks the same
        // to observers as a true from deleteOrderDetails.
        deleteStatusLiveData.postValue(deleted)
    }

    private fun handleUpdatedOrdersDetail(updated: Boolean) {
        updateStatusLiveData.postValue(updated)
    }

    fun deleteOrderSKUDetail(sku: String) {
        deleteOrderSKUDetail(sku) { it.fold(::handleFailure, ::handleDeletedSKUOrdersDetail) }
    }

    fun deleteOrderDetails(idOrderDetail: ArrayList<Long>) {
        deleteOrdersDetail(idOrderDetail) { it.fold(::handleFailure, ::handleDeletedOrdersDetail) }
    }
     fun updateOrderDetail(sku: String, good: Boolean?, quantity: Int?) {
        // Either good or quantity may be null; both go into the params as given, and the Boolean
        // result lands on updateStatus.
        updateOrderDetail(UpdateOrderDetailUseCase.Params(sku, good, quantity)) { it.fold(::handleFailure, ::handleUpdatedOrdersDetail) }
     }

    fun getUnableDetailOrders() {
        // UseCase.None() is passed because this interactor takes no input; the returned list goes
        // to unableOrderDetails.
        getUnableProducts(UseCase.None()) { it.fold(::handleFailure, ::handleUnableOrderDetail) }
    }

    private fun handleUnableOrderDetail(products: List<OrderDetailItem>) {
        unableOrderDetailsLiveData.postValue(products)
    }
}
