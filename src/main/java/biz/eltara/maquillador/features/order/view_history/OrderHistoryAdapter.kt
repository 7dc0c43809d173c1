/*
 * Shows order items in a RecyclerView, where each item is either a tone or a look, and builds each
 * row in one of two layouts chosen by a mode flag. getItemViewType maps the mode and the item's
 * type to one of four view-type codes, onCreateViewHolder inflates the matching holder, and each
 * holder's bind fills prices, buttons and listeners from the item. Row actions such as checking,
 * deleting, changing quantity, adding or opening an error go out through the SelectionListener.
 * Assigning collection redraws every row, but setMode and setCurrentOrders do not redraw anything,
 * so they only affect rows bound after they are called. currentOrders holds Pedido results, and a
 * row shows an error icon when its matching Pedido has a response code other than "0000".
 */
package biz.eltara.maquillador.features.order.view_history

import android.content.SharedPreferences
import android.support.constraint.Group
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.core.extension.inflate
import biz.eltara.maquillador.core.extension.loadImage
import biz.eltara.maquillador.core.extension.loadImageWithPlaceholder
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.Constants
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.features.orderitem.MakeupOrderItem
import biz.eltara.maquillador.features.order.view_looks.ProductsAdapter
import biz.eltara.maquillador.features.selection.SelectionListener
import biz.eltara.maquillador.provider.data.Pedido
import biz.eltara.maquillador.repository.looks.LookView
import biz.eltara.maquillador.repository.tones.ToneView
import biz.eltara.mobile.components.design.counter.Counter
import kotlinx.android.synthetic.main.item_look.view.*
import kotlinx.android.synthetic.main.item_look_ecommerce.view.*
import kotlinx.android.synthetic.main.item_product.view.*
import kotlinx.android.synthetic.main.item_product_ecommerce.view.*
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.properties.Delegates

/**
 * The listener receives every row action. ProductBagHolder gets it as a constructor argument, and
 * the other holders reach it through the outer adapter because they are inner classes.
 */
class OrderHistoryAdapter(private val listener: SelectionListener) : RecyclerView.Adapter<OrderHistoryAdapter.BaseHolder>() {

    /**
     * Rows are matched against these results; while the list is empty, no row shows an error icon.
     * setCurrentOrders replaces this reference with the list it is given.
     */
    private var currentOrders: ArrayList<Pedido> = arrayListOf()
    /**
     * Zero selects the plain layouts and any other value selects the ecommerce layouts; the value
     * is read on each getItemViewType call.
     */
    private var mode = 0
    /**
     * Each assignment of a new list calls notifyDataSetChanged, even when the contents are equal.
     * Changes made to items inside the list do not trigger it.
     */
    internal var collection: List<MakeupOrderItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return collection.size
    }

    /**
     * The tens digit picks the item kind (1 for a tone, 2 for a look) and the units digit picks
     * the layout (1 for mode 0, 2 otherwise). For example, a tone with mode 3 gives 12, and a look
     * with mode 0 gives 21.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mode != 0)
            if (collection[position].type == Constants.ObjectMakeUp.Tone.code) 12
            else 22
        else if (collection[position].type == Constants.ObjectMakeUp.Tone.code)
            11
        else 21
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Each code is paired with the layout its holder's synthetic view ids come from; the else
        // branch only handles codes outside the four that getItemViewType returns.
        return when (viewType) {
            11 -> {
                val view = parent.inflate(R.layout.item_product)
                ProductHolder(view)
            }
            12 -> {
                val view = parent.inflate(R.layout.item_product_ecommerce)
                ProductBagHolder(view, listener)
            }
            21 -> {
                val view = parent.inflate(R.layout.item_look)
                LookHolder(view)
            }
            22 -> {
                val view = parent.inflate(R.layout.item_look_ecommerce)
                LookEcommerceHolder(view)
            }
            else -> {
                val view = parent.inflate(R.layout.item_product)
                ProductHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // The listeners created in bind capture this position, so they report the position the row
        // had when it was last bound.
        holder.bind(collection[position], position)
    }

    /**
     * The common parent lets onCreateViewHolder return any of the four holders and lets
     * onBindViewHolder call bind without knowing which one it has.
     */
    abstract inner class BaseHolder(itemView: View, listener: SelectionListener?) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(product: MakeupOrderItem, position: Int)
    }

    /**
     * Maps the stored session_role to an analytics category: 1, 2 and 3 get a label and any other
     * value gives an empty string. For example, opening the details of a look while the role is 1
     * sends category "BOLSA" with action "Look:Habilitar Detalles".
     */
    private fun trackBagLook(selected: Boolean, lookName: String) {
        val active = if (selected) "Habilitar"  else "Deshabilitar"
        val role = when (AppPreferences.preferences.getInt("session_role", 0)) {
            1 -> "BOLSA"
            2 -> "FAVORITO"
            3 -> "BOLSA DE COMPRA"
            else -> ""
        }
        AnalyticsTracker.trackTypedEvent(role, "Look:$active Detalles", lookName, "Bolsa", "detail_look_bolsa")
    }

    /**
     * Tone row for mode 0, with a unit price, a total, a selection checkbox, a quantity counter, a
     * delete button and an error icon.
     */
    inner class ProductHolder(itemView: View) : BaseHolder(itemView, null) {

        override fun bind(item: MakeupOrderItem, position: Int) {

            // The cast assumes that an item whose type is the tone code carries a ToneView; any
            // other product throws ClassCastException.
            val tone = item.product as ToneView

            val sharedPreferences: SharedPreferences = AppPreferences.preferences
            val seller = sharedPreferences.getString("pais_etiqueta", "None")
            // Takes the first available locale whose country equals the stored value exactly, with
            // case counted, and otherwise uses the default locale. For example, a stored value of
            // "PE" picks a locale with country PE, while the fallback "None" matches no country
            // and gives the default.
            val locale = Locale.getAvailableLocales().firstOrNull { it?.country.equals(seller, ignoreCase = false) } ?: Locale.getDefault()

            itemView.productImage.loadImage(tone.image)
            itemView.tvTitle.text = tone.getSku()
            itemView.tvSubtitle.text = tone.getColorName()

            // The resource string supplies the label, and name3 fills its format placeholder.
            itemView.tvDescription.text = String.format(itemView.resources.getString(R.string.product_detail_tone_label), tone.name3)

            val price = tone.priceNew
            itemView.tvPrice.text = DecimalFormat.getCurrencyInstance(locale).format(price)

            // The quantity is the unit count, the same value the counter shows. For example,
            // a quantity of 3 at price 12.5 gives a total of 37.5.
            val total = item.orderDetail.quantity * price
            itemView.tvTotalPrice.text = DecimalFormat.getCurrencyInstance(locale).format(total)
            // Role 4 removes the prices and the counter from the layout. For other roles a zero
            // price hides both amounts but keeps their space, and the counter stays visible.
            if (AppUtils.getSessionRole() == 4){
                itemView.tvPrice.visibility = View.GONE
                itemView.tvTotalPrice.visibility = View.GONE
                itemView.cvCounterProduct.visibility=View.GONE
            }else{
                if (price == 0.0){
                    itemView.tvPrice.visibility = View.INVISIBLE
                    itemView.tvTotalPrice.visibility = View.INVISIBLE
                }else{
                    itemView.tvPrice.visibility = View.VISIBLE
                    itemView.tvTotalPrice.visibility = View.VISIBLE
                }
                itemView.cvCounterProduct.visibility=View.VISIBLE
            }


            // The listener is registered before isChecked is set further down, but only a user
            // click fires it, so restoring the stored state during bind does not report a change.
            itemView.productCheckbox.setOnClickListener {
                val isChecked = (it as CheckBox).isChecked
                item.orderDetail.status = isChecked
                (listener).onSelectionChanged(item.orderDetail.toneSKU, isChecked)
            }

            // The delete callback receives this row's bind-time position together with the tone
            // SKU.
            itemView.btnDelete.setOnClickListener {
                AnalyticsTracker.trackEvent("Favorito", "Eliminar producto", "${tone.name3} | ${tone.name3}", "Favoritos consultora")
                listener.onCodeReceived(position, item.orderDetail.toneSKU)
            }

            // The last row hides its separator so the list doesn't end with a divider line.
            if (position == collection.size - 1) {
                itemView.imgSeparator.visibility = View.GONE
            } else {
                itemView.imgSeparator.visibility = View.VISIBLE
            }
            // A Pedido is built from the tone and its order detail, and contains and indexOf then
            // find it by Pedido equality. A match whose code is not "0000" shows the icon and
            // wires the button to report that Pedido's message; every other path hides the icon.
            if(currentOrders.isNotEmpty()){
                val newPedido = Pedido.fromToneEntity(tone, item.orderDetail)
                if (currentOrders.contains(newPedido)) {
                    val index = currentOrders.indexOf(newPedido)
                    if(index != -1){
                        val pedido = currentOrders[index]
                        if (pedido.codigoRespuesta != "0000"){
                            itemView.btnErrorIcon.visibility = View.VISIBLE
                            itemView.btnError.setOnClickListener {
                                listener.onErrorShown(pedido.mensajeRespuesta)
                                AnalyticsTracker.trackEvent("Favorito", "Alerta en producto", "${tone.name3} - ${pedido.mensajeRespuesta}", "Favoritos consultora")
                            }
                        }else{
                            itemView.btnErrorIcon.visibility = View.GONE
                        }
                    } else {
                        itemView.btnErrorIcon.visibility = View.GONE
                    }
                } else{
                    itemView.btnErrorIcon.visibility = View.GONE
                }
            } else {
                itemView.btnErrorIcon.visibility = View.GONE
            }

            // The recycled checkbox takes the item's stored status, so a previous item's state
            // does not remain on screen.
            itemView.productCheckbox.isChecked = item.orderDetail.status

           // The stored Long quantity is narrowed with toInt for the counter. A change writes the
           // new value back, reports it with the SKU, and rebinds the row so the total is
           // recomputed; for example, going from 2 to 3 at price 10.0 shows a total of 30.0.
           itemView.cvCounterProduct.run {
               setQuantityAndRefresh(item.orderDetail.quantity.toInt())
               quantityListener = object : Counter.QuantityListener {
                   override fun onQuantityChanged(quantity: Int) {
                       item.orderDetail.quantity = quantity.toLong()
                       listener.onProductAdded(item.orderDetail.toneSKU, quantity)
                       notifyItemChanged(position)
                   }
               }
            }
        }
    }

    /**
     * Tone row for nonzero modes. It has no checkbox, counter or total; instead it has an add
     * button and a delete button.
     */
    inner class ProductBagHolder(itemView: View, listener: SelectionListener) : BaseHolder(itemView, listener) {

        override fun bind(item: MakeupOrderItem, position: Int) {

            val tone = item.product as ToneView

            val sharedPreferences: SharedPreferences = AppPreferences.preferences
            val seller = sharedPreferences.getString("pais_etiqueta", "None")
            val locale = Locale.getAvailableLocales().firstOrNull { it?.country.equals(seller, ignoreCase = false) } ?: Locale.getDefault()

            itemView.productBagImage.loadImage(tone.image)
            itemView.productBagBrand.text = tone.getSku()
            itemView.productBagTitle.text = tone.getColorName()

            itemView.productBagTone.text = String.format(itemView.resources.getString(R.string.product_detail_tone_label), tone.name3)

            val price = tone.priceNew
            itemView.productBagPrice.text= DecimalFormat.getCurrencyInstance(locale).format(price)
            if (price == 0.0){
                itemView.productBagPrice.visibility=View.INVISIBLE
            }else{
                itemView.productBagPrice.visibility=View.VISIBLE

            }
            // The add action hands over the whole item and its bind-time position, not only the
            // SKU.
            itemView.btnBagAdd.setOnClickListener {
                listener.onItemQuantityChanged(item, position)
            }
            // The add button shows only when the tone's isStatus() is true.
            if (tone.isStatus()){
                itemView.btnBagAdd.visibility = View.VISIBLE
            }else{
                itemView.btnBagAdd.visibility = View.GONE
            }

            itemView.btnBagDelete.setOnClickListener {
                AnalyticsTracker.trackEvent("Bolsa", "Eliminar producto", "${tone.getSku()} | ${tone.getColorName()}", "Bolsa")
                // This layout passes null instead of a position to the delete callback, unlike
                // ProductHolder.
                listener.onCodeReceived(null, item.orderDetail.toneSKU)
            }

            if (position == collection.size - 1) {
                itemView.imgBagSeparator.visibility = View.GONE
            } else {
                itemView.imgBagSeparator.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Look row for mode 0. It adds an expandable details section with the look's products to the
     * same price, checkbox, counter, delete and error handling as the tone row.
     */
    inner class LookHolder(itemView: View) : BaseHolder(itemView, null) {

        override fun bind(item: MakeupOrderItem, position: Int) {

            val look = item.product as LookView

            val sharedPreferences: SharedPreferences = AppPreferences.preferences
            val seller = sharedPreferences.getString("pais_etiqueta", "None")
            val locale = Locale.getAvailableLocales().firstOrNull { it?.country.equals(seller, ignoreCase = false) } ?: Locale.getDefault()

            // item.isSelected stores whether the look's details are expanded, so a rebind restores
            // the subtitle state.
            if (!item.isSelected) {
                itemView.subTitle.visibility = View.GONE
            } else {
                itemView.subTitle.visibility = View.VISIBLE
            }
            itemView.lookBrand.text = look.brandName
            itemView.lookTitle.text = itemView.context.getString(R.string.look_quantity_products, look.products.size.toString())
            itemView.lookImage.loadImageWithPlaceholder(look.image, R.drawable.ic_look)
            // A new layout manager and a new ProductsAdapter are attached on every bind.
            bindLookProducts(look)

            val price = look.getPrice()
            // Same count times unit price as for tones. For example, a quantity of 2 at price 40.0 gives
            // 80.0.
            val total = item.orderDetail.quantity * price
            itemView.tvLookTotalPrice.text = DecimalFormat.getCurrencyInstance(locale).format(total)
            itemView.tvLookPrice.text = DecimalFormat.getCurrencyInstance(locale).format(price)
            if (AppUtils.getSessionRole() == 4){
                itemView.tvLookPrice.visibility = View.GONE
                itemView.tvLookTotalPrice.visibility = View.GONE
                itemView.cvCounterLook.visibility=View.GONE

            }else{
                if (price == 0.0){
                    itemView.tvLookPrice.visibility = View.INVISIBLE
                    itemView.tvLookTotalPrice.visibility = View.INVISIBLE
                }else{
                    itemView.tvLookPrice.visibility = View.VISIBLE
                    itemView.tvLookTotalPrice.visibility = View.VISIBLE
                }
                itemView.cvCounterLook.visibility=View.VISIBLE

            }

            // Works like the tone checkbox: the status is stored on the item and reported under
            // the look's order-detail SKU.
            itemView.lookCheckbox.setOnClickListener {
                val isChecked = (it as CheckBox).isChecked
                item.orderDetail.status = isChecked
                (listener).onSelectionChanged(item.orderDetail.toneSKU, isChecked)
            }

            itemView.btnLookDelete.setOnClickListener {
                listener.onCodeReceived(position, item.orderDetail.toneSKU)
            }

            // Same error lookup as for tones, but the Pedido is built with fromLookEntity.
            if(currentOrders.isNotEmpty()){
                val newPedido = Pedido.fromLookEntity(look, item.orderDetail)
                if(currentOrders.contains(newPedido)){
                    val index = currentOrders.indexOf(newPedido)
                    if(index != -1){
                        val pedido = currentOrders[index]
                        if (pedido.codigoRespuesta != "0000"){
                            itemView.btnLookErrorIcon.visibility = View.VISIBLE
                            itemView.btnLookError.setOnClickListener {
                                listener.onErrorShown(pedido.mensajeRespuesta)
                                AnalyticsTracker.trackEvent("Favorito", "Alerta en producto", "${look.brandName} - ${pedido.mensajeRespuesta}", "Favoritos consultora")
                            }
                        }else{
                            itemView.btnLookErrorIcon.visibility = View.GONE
                        }
                    } else {
                        itemView.btnLookErrorIcon.visibility = View.GONE
                    }
                } else{
                    itemView.btnLookErrorIcon.visibility = View.GONE
                }
            } else {
                itemView.btnLookErrorIcon.visibility = View.GONE
            }

            itemView.lookCheckbox.isChecked = item.orderDetail.status

            // Every view the Group references gets the same listener. Each click flips isSelected,
            // tracks the new state, turns the arrow and rebinds the row.
            itemView.groupShowMore.setClickListeners(clickListener = View.OnClickListener {
                item.isSelected = !item.isSelected
                trackBagLook(item.isSelected, look.brandName)
                toggleDetails(item.isSelected, position)
            })

           // Same counter wiring as for tones; the rebind recomputes the look total from the new
           // quantity.
           itemView.cvCounterLook.run {
               setQuantityAndRefresh(item.orderDetail.quantity.toInt())
               quantityListener = object : Counter.QuantityListener {
                   override fun onQuantityChanged(quantity: Int) {
                       item.orderDetail.quantity = quantity.toLong()
                       listener.onProductAdded(item.orderDetail.toneSKU, quantity)
                       notifyItemChanged(position)
                   }
               }
            }

            // Only the closed state is reset here, so a recycled row is not left with its arrow
            // turned; toggleDetails sets the open rotation.
            if (!item.isSelected) {
                itemView.ivShowMore.animate().rotation(0f).start()
            }
        }

        /**
         * The nested list gets the look's SKU and false as its arguments, and then the look's
         * products.
         */
        private fun bindLookProducts(look: LookView) {
            val linearLayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            itemView.rvLookProducts.layoutManager = linearLayoutManager

            val adapter = ProductsAdapter(look.getSku(), false)
            itemView.rvLookProducts.adapter = adapter
            adapter.products = look.products
        }

        /**
         * The arrow turns to 180 degrees when open and back to 0 when closed. notifyItemChanged
         * rebinds the row so the subtitle follows item.isSelected.
         */
        private fun toggleDetails(show: Boolean, position: Int) {
            if (show) {
                itemView.ivShowMore.animate().rotation(180f).start()
            } else {
                itemView.ivShowMore.animate().rotation(0f).start()
            }

            notifyItemChanged(position)
        }

        /**
         * A ConstraintLayout Group has no click area of its own, so the listener goes on each
         * member view, which is found by its id inside this row.
         */
        private fun Group.setClickListeners(clickListener: View.OnClickListener) {
            referencedIds.forEach { id -> itemView.findViewById<View>(id).setOnClickListener(clickListener) }
        }
    }

    /**
     * Look row for nonzero modes. It has expandable details, an add button shown by look.status, a
     * delete button that passes a null position, and the error icon, but no counter, total or
     * checkbox.
     */
    inner class LookEcommerceHolder(itemView: View) : BaseHolder(itemView, null) {

        override fun bind(item: MakeupOrderItem, position: Int) {

            val look = item.product as LookView

            val sharedPreferences: SharedPreferences = AppPreferences.preferences
            val seller = sharedPreferences.getString("pais_etiqueta", "None")
            val locale = Locale.getAvailableLocales().firstOrNull { it?.country.equals(seller, ignoreCase = false) } ?: Locale.getDefault()

            if (!item.isSelected) {
                itemView.subETitle.visibility = View.GONE
            } else {
                itemView.subETitle.visibility = View.VISIBLE
            }
            itemView.lookEBrand.text = look.brandName
            itemView.lookETitle.text = itemView.context.getString(R.string.look_quantity_products, look.products.size.toString())
            itemView.lookEImage.loadImageWithPlaceholder(look.image, R.drawable.ic_look)
            // Builds this layout's own nested product list in the same way as LookHolder.
            bindLookProducts(look)

            // Only the unit price is shown here, and it is hidden while keeping its space when it
            // is zero.
            val price = look.getPrice()
            itemView.lookEPrice.text = DecimalFormat.getCurrencyInstance(locale).format(price)
            if (price == 0.0){
                itemView.lookEPrice.visibility = View.INVISIBLE
            }else{
                itemView.lookEPrice.visibility = View.VISIBLE
            }

            itemView.btnLookEDelete.setOnClickListener {
                listener.onCodeReceived(null, item.orderDetail.toneSKU)
            }

            // The icon starts hidden with no click listener, so a recycled row shows nothing left over.
            itemView.btnLookErrorIcon.visibility = View.GONE
            itemView.btnLookError.setOnClickListener(null)
            // The match rule is the same as in LookHolder; because the icon was reset above, only
            // a failed match needs to change it.
            if(currentOrders.isNotEmpty()){
                val newPedido = Pedido.fromLookEntity(look, item.orderDetail)
                if(currentOrders.contains(newPedido)){
                    val index = currentOrders.indexOf(newPedido)
                    if(index != -1){
                        val pedido = currentOrders[index]
                        if (pedido.codigoRespuesta != "0000"){
                            itemView.btnLookErrorIcon.visibility = View.VISIBLE
                            itemView.btnLookError.setOnClickListener {
                                listener.onErrorShown(pedido.mensajeRespuesta)
                                AnalyticsTracker.trackEvent("Favorito", "Alerta en producto", "${look.brandName} - ${pedido.mensajeRespuesta}", "Favoritos consultora")
                            }
                        }
                    }
                }
            }

            // As in the tone bag row, the whole item and its bind-time position go to
            // onItemQuantityChanged.
            itemView.btnLookEAdd.setOnClickListener {
                listener.onItemQuantityChanged(item, position)
            }

            if (look.status){
                itemView.btnLookEAdd.visibility= View.VISIBLE
            }else{
                itemView.btnLookEAdd.visibility= View.GONE
            }

            // Same toggle as in LookHolder; the rebind it triggers refreshes subETitle from
            // item.isSelected.
            itemView.groupShowMoreE.setClickListeners(clickListener = View.OnClickListener {
                item.isSelected = !item.isSelected
                trackBagLook(item.isSelected, look.brandName)
                toggleDetails(item.isSelected, position)
            })

            // Resets this layout's arrow when the item is closed, for the same recycling reason as
            // in LookHolder.
            if (!item.isSelected) {
                itemView.ivShowEMore.animate().rotation(0f).start()
            }
        }

        private fun bindLookProducts(look: LookView) {
            val linearLayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            itemView.rvLookEProducts.layoutManager = linearLayoutManager

            val adapter = ProductsAdapter(look.getSku(), false)
            itemView.rvLookEProducts.adapter = adapter
            adapter.products = look.products
        }

        /**
         * Turns this layout's arrow to 180 degrees when opening and back to 0 when closing, then
         * rebinds the row so subETitle follows item.isSelected.
         */
        private fun toggleDetails(show: Boolean, position: Int) {
            if (show) {
                itemView.ivShowEMore.animate().rotation(180f).start()
            } else {
                itemView.ivShowEMore.animate().rotation(0f).start()
            }

            notifyItemChanged(position)
        }

        /**
         * The same per-member click wiring as in LookHolder, looked up inside this row.
         */
        private fun Group.setClickListeners(clickListener: View.OnClickListener) {
            referencedIds.forEach { id -> itemView.findViewById<View>(id).setOnClickListener(clickListener) }
        }
    }

    fun getListener(): SelectionListener {
        return listener
    }

    /**
     * Sets the mode without notifying the list. It applies when rows are next measured for their
     * view type, such as after the next assignment to collection.
     */
    fun setMode(mode:Int) {
        this.mode = mode
    }

    /**
     * Stores the given list itself, so later changes to it by the caller are seen at the next
     * bind. Rows already on screen keep their icons until they are rebound.
     */
    fun setCurrentOrders(currentOrders: ArrayList<Pedido>) {
        this.currentOrders = currentOrders
    }

    /**
     * Returns the stored list itself, so the caller can change what the next binds compare
     * against.
     */
    fun getCurrentOrders(): ArrayList<Pedido>{
        return currentOrders
    }
}
