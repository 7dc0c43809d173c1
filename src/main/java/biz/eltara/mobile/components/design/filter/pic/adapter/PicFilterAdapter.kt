/*
 * Binds a list of FilterItem values to PicFilter rows in a RecyclerView and forwards each row's
 * delete tap to the FilterSelectListener given at construction. Assigning data replaces the list,
 * runs ListDiffer's calculateDiff with equality as the item comparison, then refreshes every row
 * and logs how long this took.
 */
package biz.eltara.mobile.components.design.filter.pic.adapter

import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.eltara.mobile.components.core.diff.ListDiffer
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.filter.model.FilterItem
import biz.eltara.mobile.components.design.filter.pic.PicFilter
import biz.eltara.mobile.components.design.tone.pic.adapter.PickedTonesAdapter
import kotlin.properties.Delegates

/**
 * Adapter de la lista de filtros
 */
class PicFilterAdapter(private val listener: FilterSelectListener) : RecyclerView.Adapter<PicFilterAdapter.ItemViewHolder>(), ListDiffer {

    /**
     * Starts empty, so getItemCount is zero until the first assignment; the observer runs after
     * the new list is stored, so rebinds triggered by the refresh read the new list.
     */
    var data: List<FilterItem> by Delegates.observable<List<FilterItem>>(arrayListOf(), { _, old, new ->
        val timeInMillis = System.currentTimeMillis()
        calculateDiff(old, new) { o, n -> o == n }
        notifyDataSetChanged()
        Log.w(PickedTonesAdapter.TAG, "calculateDiff and dispatchUpdatesTo finished in ${System.currentTimeMillis() - timeInMillis}ms.")
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pic_filter_item, parent, false)

        return ItemViewHolder(view, data)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]

        holder.picFilter.setTextFilter(item.name)

        // The listener captures this row's item at bind time, so a tap reports the item bound here
        // rather than whatever sits at the position later.
        holder.picFilter.picFilterListener = object : PicFilter.PicFilterListener {
            override fun onDeleteClicked() {
                listener.onFilterSelected(item)
            }
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ItemViewHolder(private val view: View, private val data: List<FilterItem>) : RecyclerView.ViewHolder(view) {
        val picFilter: PicFilter = view.findViewById(R.id.picFilterItem) as PicFilter
    }

}
