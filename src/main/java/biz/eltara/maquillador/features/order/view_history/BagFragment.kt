/*
 * Wires two view models to the bag screen. OrderDetailViewModel supplies the cart and fetches it
 * again after every delete or update. OrderProductViewModel sends the order and, on success, opens
 * the confirmation screen. Adapter callbacks for check, count and delete go straight to
 * OrderDetailViewModel, whose new cart comes back through showCart. Sending needs a client:
 * without one the login form opens first, and the send runs only when login returns OK. The cart
 * total is formatted in the currency of the country saved in preferences, and the total quantity
 * is broadcast to other screens.
 */
package biz.eltara.maquillador.features.order.view_history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.failure
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.viewModel
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.core.platform.BaseFragment
import biz.eltara.maquillador.features.Makeup.camera.CameraVisibilityListener
import biz.eltara.maquillador.features.home.CountryController
import biz.eltara.maquillador.features.orderitem.MakeupOrderItem
import biz.eltara.maquillador.features.selection.SelectionListener
import biz.eltara.maquillador.provider.data.Pedido
import biz.eltara.maquillador.repository.complete_order.OrderProductViewModel
import biz.eltara.maquillador.repository.order.CartView
import biz.eltara.maquillador.repository.order.OrderDetailViewModel
import java.text.DecimalFormat
import java.util.Locale

/**
 * Page 2 of the products pager: the bag. Lists the order lines, lets the user check, count and
 * delete them, and sends the checked lines as an order. A client without personal data is sent
 * to the login form first (request 502); a sent order opens the confirmation screen.
 */
class BagFragment : BaseFragment(), SelectionListener, CameraVisibilityListener {

    private lateinit var orderDetailViewModel: OrderDetailViewModel
    private lateinit var orderProductViewModel: OrderProductViewModel
    private val adapter = OrderHistoryAdapter(this)
    /**
     * Last cart shown; sendOrder reads the checked lines and the client from it.
     */
    private var currentCart: CartView? = null

    override fun layoutId() = R.layout.fragment_bag

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are ready before the base
        // class's onCreate runs.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvBagItems)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BagFragment.adapter
        }
        view.findViewById<View>(R.id.btnSendOrder)?.setOnClickListener { sendOrder() }
        orderDetailViewModel = viewModel(viewModelFactory) {
            observe(cart, ::showCart)
            // Any delete or update status triggers a fresh fetch of the cart rather than a local
            // edit of the list.
            observe(deleteStatus) { reloadOrders() }
            observe(updateStatus) { reloadOrders() }
        }
        orderProductViewModel = viewModel(viewModelFactory) {
            observe(productOrderLiveData) {
                navigatorBase.openCompleteOrderForResult(activity, this@BagFragment, COMPLETE_ORDER_REQUEST)
            }
            failure(failure, ::handleDownloadFailure)
        }
        reloadOrders()
    }

    fun reloadOrders() {
        // Also called from onHidden and from activity results, which can arrive before
        // onViewCreated has built the view model.
        if (::orderDetailViewModel.isInitialized) orderDetailViewModel.findCart()
    }

    private fun showCart(cart: CartView?) {
        currentCart = cart
        // Role 1 puts the adapter in mode 1 and every other role in mode 0. Role 2 also hands the
        // adapter the orders that CountryController loads into a new list.
        adapter.setMode(if (AppUtils.getSessionRole() == 1) 1 else 0)
        if (AppUtils.getSessionRole() == 2) context?.let { adapter.setCurrentOrders(arrayListOf<Pedido>().also { orders -> CountryController(it, this).loadCurrentOrders(orders) }) }
        // Lines without a product are left out, and a null cart shows an empty list.
        adapter.collection = cart?.order?.orderDetails.orEmpty().mapNotNull { detail ->
            detail.product?.let { detail.toCartItem(it) }
        }
        // Picks the first available locale whose country matches the saved country exactly, case
        // included. With no match the device default is used, and a missing total shows as zero.
        val locale = Locale.getAvailableLocales().firstOrNull { it?.country.equals(AppPreferences.preferences.getString("pais_etiqueta", "None"), ignoreCase = false) }
        view?.findViewById<TextView>(R.id.tvBagTotal)?.text = DecimalFormat.getCurrencyInstance(locale ?: Locale.getDefault()).format(cart?.order?.totalPrice ?: 0.0)
        // Tells other screens the cart's total quantity, or 0 when there is no cart.
        activity?.sendBroadcast(Intent(getString(R.string.intentFilterAction_addToCart))
                .putExtra(getString(R.string.intentExtra_addToCart), cart?.order?.totalQuantity ?: 0))
    }

    override fun handleDownloadFailure(failure: UiState?) {
        if (failure is UiState.OrderError) showDialog(failure.message) else super.handleDownloadFailure(failure)
    }

    private fun sendOrder() {
        // Only checked lines are offered; this is null when no cart has been shown yet.
        val details = currentCart?.order?.orderDetails?.filter { it.status }
        AppUtils.showSendOrderDialog(activity, details) { confirmed, _ ->
            if (confirmed) {
                if (currentCart?.client == null) {
                    navigatorBase.openLoginClient(activity, this, LOGIN_REQUEST)
                } else {
                    orderProductViewModel.loadSendOrder()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled login or confirmation leaves the bag as it is.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Login succeeded, so the send that was waiting for a client goes ahead.
            LOGIN_REQUEST -> orderProductViewModel.loadSendOrder()
            COMPLETE_ORDER_REQUEST -> reloadOrders()
        }
    }

    override fun onCodeReceived(code: Int?, msg: String) {
        orderDetailViewModel.deleteOrderSKUDetail(msg)
    }

    override fun onSelectionChanged(item: String, selected: Boolean) {
        orderDetailViewModel.updateOrderDetail(item, selected, null)
    }

    override fun onProductAdded(item: String, quantity: Int) {
        orderDetailViewModel.updateOrderDetail(item, null, quantity)
    }

    override fun onErrorShown(msg: String) {
        showDialog(msg)
    }

    override fun onItemQuantityChanged(item: MakeupOrderItem, quantity: Int) {
        sendOrder()
    }

    override fun onShown() {
    }

    override fun onHidden() {
        // Leaving the page fetches the cart again, which also re-sends the quantity broadcast.
        reloadOrders()
    }

    companion object {
        private const val LOGIN_REQUEST = 502
        private const val COMPLETE_ORDER_REQUEST = 504
    }
}
