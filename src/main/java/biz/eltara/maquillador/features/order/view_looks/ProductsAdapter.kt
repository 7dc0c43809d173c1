/*
 * Lists a look's products. Each row shows the shared brand text, the product name, the image when
 * one is set, a tone line built from colorName, and a divider. The brand and divider visibility
 * are fixed when the adapter is built, while assigning products redraws all rows.
 */
package biz.eltara.maquillador.features.order.view_looks

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.loadImage
import biz.eltara.maquillador.repository.looks.ProductLookView
import kotlin.properties.Delegates

class ProductsAdapter(
    val brand: String?,
    val isDividerVisible: Boolean
) : RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>() {
    /**
     * Only reassigning the list triggers notifyDataSetChanged; changes made to items inside it do
     * not.
     */
    internal var products by Delegates.observable(listOf<ProductLookView>()) { property, oldValue, newValue ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.look_product_item, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun getItemCount(): Int = products.size

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(product: ProductLookView) {
            itemView.findViewById<TextView>(R.id.tvBrand).text = brand
            itemView.findViewById<TextView>(R.id.tvSubtitle).text = product.name
            product.image?.let {
                val target = itemView.findViewById<ImageView>(R.id.ivLookProduct)
                target.loadImage(it)
            }
            // Formats the tone_look_detail string resource with the product's colorName as its
            // argument.
            itemView.findViewById<TextView>(R.id.tvDescription).text =
                itemView.context.getString(R.string.tone_look_detail, product.colorName)

            itemView.findViewById<View>(R.id.lookDivider).apply {
                // INVISIBLE rather than GONE keeps the divider's space, so row layout stays the
                // same whether dividers show or not.
                visibility = if (isDividerVisible) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
