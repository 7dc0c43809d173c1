/*
 * Lists subcategories as text rows, with selected ones in bold magenta and the rest in regular
 * item_off, and passes taps to clickListener with position and item. Each time collection is
 * replaced, it rebinds all rows and then asks scrollSubCategoryToBeShown to bring the first
 * selected row into view, or row 0 when none is selected.
 */
package biz.eltara.maquillador.features.order.view_products

import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.inflate2
import biz.eltara.maquillador.repository.subcategory.SubCategoriesView
import kotlin.properties.Delegates

class SubCategoryAdapter(
    val clickListener: (Int, SubCategoriesView) -> Unit,
    val scrollSubCategoryToBeShown: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var scrollPending = false

    internal var collection: List<SubCategoriesView> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()

        scrollPending = true

        // The scroll request is made right after notifyDataSetChanged, before the rows are laid
        // out again; an empty list still requests index 0.
        var isSelectedFound = false

        // Desplaza hasta el seleccionado o, si no hay ninguno, al primero
        for (i in collection.indices) {
            if (collection[i].selected) {
                // indexOf returns the first equal item, so it equals i unless an equal item sits
                // earlier; e.g. a selected item at 3 gives 3.
                scrollSubCategoryToBeShown(collection.indexOf(collection[i]))
                isSelectedFound = true
                break
            }
        }

        if (!isSelectedFound) {
            scrollSubCategoryToBeShown(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemViewHolder(parent, viewType)

    fun createItemViewHolder(parent: ViewGroup, i: Int): SubCategoryViewHolder {
        return SubCategoryViewHolder(parent.inflate2(R.layout.subcategory_item))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as SubCategoryViewHolder, position)

    fun bindItem(holder: SubCategoryViewHolder, position: Int) {
        // The position is captured at bind time; the next collection assignment rebinds the rows
        // and refreshes it.
        holder.itemView.setOnClickListener { clickListener(position, collection[position]) }

        val subCategory = collection[position]

        // Both branches set the font and the color, because a recycled view may still carry the
        // other style.
        if (subCategory.selected) {
            val typeFaceBold = ResourcesCompat.getFont(holder.itemView.context, R.font.lato_bold)

            with(holder.itemView.findViewById<TextView>(R.id.txtSubcategory)) {
                typeface = typeFaceBold
                setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.magenta))
            }
        } else {
            val typeFace = ResourcesCompat.getFont(holder.itemView.context, R.font.lato)

            with(holder.itemView.findViewById<TextView>(R.id.txtSubcategory)) {
                typeface = typeFace
                setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.item_off))
            }
        }

        holder.itemView.findViewById<TextView>(R.id.txtSubcategory).text = subCategory.name
    }

    override fun getItemCount() = collection.size

    class SubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
