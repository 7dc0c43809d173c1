/*
 * Shows filter items in a RecyclerView and reports check changes to the FilterItemListener given
 * at construction. setItems replaces the whole backing list and redraws every row. Each bind sets
 * a row's text and check state from the item's own checked flag, then attaches a listener that
 * writes later changes back to that item. In single-select mode the adapter keeps the last checked
 * row and item, and unchecks them when another item is checked. Binding reads the mode every time,
 * so setSingleSelect has to be called before rows are bound.
 */
package biz.eltara.mobile.components.design.filter.item.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.filter.item.Filter
import biz.eltara.mobile.components.design.filter.model.FilterItem

/**
 * Item selection mode comes from setSingleSelect; while it is unset, binding only sets the text
 * and clears the listener of an earlier bind.
 */
class FilterItemAdapter(private val listener: FilterItemListener): RecyclerView.Adapter<FilterItemAdapter.ItemViewHolder>() {

    class ItemViewHolder(private val view: View, private val data: List<FilterItem>): RecyclerView.ViewHolder(view) {
        val filterView = view.findViewById(R.id.filter) as Filter
    }

    private val data = ArrayList<FilterItem>()

    /**
     * The row view and item that were selected last; they are only read and written in
     * single-select mode.
     */
    private var selectedFilter: Filter? = null
    private var selectedItem: FilterItem? = null
    private var singleSelect: Boolean? = null

    fun setSingleSelect(singleSelect: Boolean) {
        this.singleSelect = singleSelect
    }

    fun setItems(newData: List<FilterItem>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Ids follow the position, not the item, so after setItems a position keeps its id even if it
     * now holds a different item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position has its own view type, so a holder is reused only for the row at that same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_item, parent, false)
        return ItemViewHolder(view, data)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]

        holder.filterView.setText(item.name)

        // The listener is cleared before setChecked, so the check state is restored with no
        // listener attached; the new listener is set only afterwards.
        holder.filterView.filterListener = null

        // If several items arrive checked, the last one bound becomes the remembered selection.
        if(singleSelect != null && singleSelect!!) {
            if(item.checked) {
                this.selectedFilter = holder.filterView
                this.selectedItem = item
                holder.filterView.setChecked(true)
            } else {
                holder.filterView.setChecked(false)
            }
        } else if(singleSelect != null && !singleSelect!!) {
            if(item.checked) {
                holder.filterView.setChecked(true)
            } else {
                holder.filterView.setChecked(false)
            }
        }

        if(singleSelect != null && singleSelect!!) {

            holder.filterView.filterListener = object: Filter.CheckedListener{
                override fun onCheckedChanged(checked: Boolean) {
                    // Writing the flag back to the item makes a later rebind show the same state.
                    item.checked = checked

                    // Single selection: uncheck the previously selected item
                    if(selectedFilter != null && this@FilterItemAdapter.selectedItem != item) {
                        selectedFilter?.setChecked(false)

                        // The earlier item is cleared and reported before the new item's own
                        // event. For example, with A selected and B then checked, A is unchecked,
                        // onItemDeselected(A) fires, then onItemSelected(B) fires and B is
                        // remembered.
                        selectedItem?.let {
                            it.checked = false
                            listener.onItemDeselected(it)
                        }
                    }

                    if(checked) {
                        listener.onItemSelected(item)
                    } else {
                        listener.onItemDeselected(item)
                    }

                    // This is recorded even when the change was an uncheck.
                    selectedFilter = holder.filterView
                    selectedItem = item
                }
            }

        } else if(singleSelect != null && !singleSelect!!) {

            holder.filterView.filterListener = object: Filter.CheckedListener{
                override fun onCheckedChanged(checked: Boolean) {

                    item.checked = checked
                    if(checked) {
                        listener.onItemSelected(item)
                    } else {
                        listener.onItemDeselected(item)
                    }
                }
            }
        }
    }

    override fun getItemCount() = data.size

}
