/*
 * RecyclerView adapter that lists order detail items in the item_unable_product layout. Assigning
 * collection refreshes the whole list. onBindViewHolder passes each item to its holder, which
 * switches views by item type and loads the item's image URL.
 */
package biz.eltara.maquillador.features.order.view_history

import android.support.constraint.Group
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.loadImage
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.Constants
import biz.eltara.maquillador.repository.order.OrderDetailItem
import kotlin.properties.Delegates

class UnableProductAdapter : RecyclerView.Adapter<UnableProductAdapter.UnableProductViewHolder>() {

    /**
     * Only reassigning the list fires notifyDataSetChanged, which rebinds every row. The list
     * starts empty, so the item count is zero until it is set.
     */
    internal var collection: List<OrderDetailItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnableProductViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the row
        // still takes its layout params from parent.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_unable_product, parent, false)
        return UnableProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: UnableProductViewHolder, position: Int) {
        holder.bindProduct(collection[position])
    }

    override fun getItemCount(): Int = collection.size

    inner class UnableProductViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        fun bindProduct(product: OrderDetailItem){

            // An item whose type equals the Tone code shows the removed-items group with brand,
            // name and formatted tone name; any other type shows only the look description.
            if(product.type == Constants.ObjectMakeUp.Tone.code){

                // Both branches set the visibility of both views, because holders are recycled and
                // an unset view would keep the previous row's state.
                itemView.findViewById<Group>(R.id.groupItemsRemoved).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvLookDescription).visibility = View.GONE

                val imageTone = itemView.findViewById<ImageView>(R.id.ivToneLookImage)
                imageTone.loadImage(product.urlImage)
                itemView.findViewById<TextView>(R.id.tvBrand).text =
                        AppUtils.getBrandName(product.brand)
                itemView.findViewById<TextView>(R.id.tvProductDescription).text =
                        product.name
                itemView.findViewById<TextView>(R.id.tvToneDescription).text =
                        String.format(itemView.resources.getString(R.string.product_detail_tone_label),
                                product.toneName)

            } else {
                itemView.findViewById<Group>(R.id.groupItemsRemoved).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvLookDescription).visibility = View.VISIBLE

                // Both branches load urlImage into the same ivToneLookImage view.
                val lookTone = itemView.findViewById<ImageView>(R.id.ivToneLookImage)
                lookTone.loadImage(product.urlImage)
                itemView.findViewById<TextView>(R.id.tvLookDescription).text = product.name
            }
        }
    }
}
