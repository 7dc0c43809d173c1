/*
 * A vertical RecyclerView of FilterItem rows, backed by FilterItemAdapter, that reports item
 * selection and deselection to a SelectionListener. The adapter gets one SelectionForwarder, built
 * when the view is constructed. The forwarder reads this view's listener field at the moment of
 * each event, so updateItems can swap the listener without rebuilding the adapter. updateItems
 * must run after setupRecyclerView, which both constructors call, because itemAdapter is lateinit.
 */
package biz.eltara.mobile.components.design.filter.item

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.filter.item.adapter.FilterItemAdapter
import biz.eltara.mobile.components.design.filter.item.adapter.FilterItemListener
import biz.eltara.mobile.components.design.filter.model.FilterItem

class FilterList : LinearLayout {

    /**
     * Null until the first updateItems call, and until then the forwarder's safe calls drop every
     * event.
     */
    private var listener: SelectionListener? = null
    private val items = ArrayList<FilterItem>()
    private lateinit var itemAdapter: FilterItemAdapter
    /**
     * The forwarder only stores this reference and reads listener later, when an event arrives.
     */
    private val forwarder = SelectionForwarder(this)

    // Passes item events from the adapter on to the current listener
    class SelectionForwarder(private val list: FilterList): FilterItemListener {

        override fun onItemSelected(item: FilterItem) {
            list.listener?.onItemSelected(item)
        }

        override fun onItemDeselected(item: FilterItem) {
            list.listener?.onItemDeselected(item)
        }

    }

    constructor(context: Context) : super(context) {
        LinearLayout.inflate(context, R.layout.filter_list, this)
        setupRecyclerView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LinearLayout.inflate(context, R.layout.filter_list, this)
        applyAttributes(context, attrs)
        setupRecyclerView()
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {

    }

    private fun setupRecyclerView() {
        itemAdapter = FilterItemAdapter(forwarder)
        findViewById<RecyclerView>(R.id.rvwFilterList).layoutManager = LinearLayoutManager(context)
        // Tells the RecyclerView that adapter changes do not change its own size.
        findViewById<RecyclerView>(R.id.rvwFilterList).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvwFilterList).adapter = itemAdapter
    }

    /**
     * newItems is copied into this view's own list before the adapter gets it, so later changes to
     * the caller's list do not reach the adapter.
     */
    fun updateItems(isSingleSelect: Boolean, newItems: List<FilterItem>, _listener: SelectionListener) {
        items.clear()
        items.addAll(newItems)

        listener = _listener

        // With an empty list the adapter keeps its previous selection mode.
        if (!newItems.isEmpty()) {
            itemAdapter.setSingleSelect(isSingleSelect)
        }
        itemAdapter.setItems(items)
    }

    fun show() {
        findViewById<RecyclerView>(R.id.rvwFilterList).visibility = View.VISIBLE
    }

    interface SelectionListener {
        fun onItemSelected(item: FilterItem)
        fun onItemDeselected(item: FilterItem)
    }
}
