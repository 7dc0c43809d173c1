/*
 * Shows a RecyclerView with one CategoryItemView per CategoryData, and each category holds a
 * FilterList of its filter items. Data arrives only through replaceData. The one SelectionListener
 * given to the constructor is passed to every category's FilterList when it is bound, so
 * selections from all categories reach the same listener.
 */
package biz.eltara.mobile.components.design.filter.category.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.filter.category.CategoryItemView
import biz.eltara.mobile.components.design.filter.item.FilterList
import biz.eltara.mobile.components.design.filter.model.CategoryData

class CategoryAdapter(private val listener: FilterList.SelectionListener) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Backing list for all rows, changed only in replaceData.
     */
    private val items = ArrayList<CategoryData>()

    class CategoryViewHolder(private val view: View, private val data: ArrayList<CategoryData>) : RecyclerView.ViewHolder(view) {

        val category: CategoryItemView = view.findViewById<View>(R.id.category) as CategoryItemView

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false)
        return CategoryViewHolder(view, items)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = items[position]
        holder.category.setTitle(item.name)

        // Categories are always shown expanded
        if (!holder.category.isExpanded()) {
            holder.category.toggle()
        }

        // Each bind replaces the nested list's items and listener, with item.excluyente passed as
        // the isSingleSelect flag.
        holder.category.findViewById<FilterList>(R.id.filterList).updateItems(item.excluyente, item.filterList, listener)
        holder.category.categoryClickListener = object: CategoryItemView.CategoryClickListener{

        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so a holder created for one
     * position is reused only for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Replaces every row at once and redraws them all, since no finer change notification is sent.
     */
    fun replaceData(newData: List<CategoryData>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

}
