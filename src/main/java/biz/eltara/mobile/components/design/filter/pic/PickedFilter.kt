/*
 * Lists picked filter items in a horizontal RecyclerView with spacing between entries.
 * Construction inflates picked_filter and, when attributes are given, reads the background color.
 * It then builds a PicFilterAdapter whose PickedFilterSelectListener forwards selections to
 * pickedFilterListener. setList gives the adapter a new list, then shows the list scrolled to its
 * last entry, or hides the list and the bottom divider when it is empty.
 */
package biz.eltara.mobile.components.design.filter.pic

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import biz.eltara.mobile.components.core.decoration.SpacingDecoration
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.filter.model.FilterItem
import biz.eltara.mobile.components.design.filter.pic.adapter.PicFilterAdapter
import kotlinx.android.synthetic.main.picked_filter.view.*

class PickedFilter : LinearLayout {

    private lateinit var pickedFilterAdapter: PicFilterAdapter

    var pickedFilterListener: PickedFilterListener? = null

    // The default comes from gray_1; the picked_filter_background_color attribute replaces it when
    // it is given.
    var bgdColor = ContextCompat.getColor(context, R.color.gray_1)


    // Property initializers run before the constructor bodies, so this already exists when
    // initViews passes it to the adapter.
    private val itemListener = PickedFilterSelectListener(this)

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.picked_filter, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.picked_filter, this)
        readAttributes(context, attrs)
        initViews()
    }

    private fun initViews() {

        pickedFilterAdapter = PicFilterAdapter(itemListener)

        itemsFilterRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemsFilterRecycler.setHasFixedSize(true)
        itemsFilterRecycler.addItemDecoration(SpacingDecoration(26, 16))
        itemsFilterRecycler.adapter = pickedFilterAdapter
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PickedFilter, 0, 0)
        try {
            bgdColor = typedArray.getColor(R.styleable.PickedFilter_picked_filter_background_color, bgdColor)
        } finally {
            // Recycling in finally returns the TypedArray even if reading the color throws.
            typedArray.recycle()
        }
    }

    fun setList(list: List<FilterItem>) {
        pickedFilterAdapter.data = list
        // The list is shown first; updateVisibility may hide it again when the adapter is empty.
        itemsFilterRecycler.visibility = View.VISIBLE
        updateVisibility()
    }

    private fun updateVisibility(scrollToLast: Boolean = true) {
        if (pickedFilterAdapter.itemCount > 0) {
            itemsFilterRecycler.visibility = View.VISIBLE
            if (scrollToLast) {
                // For example, with five items the list scrolls to position 4.
                itemsFilterRecycler.scrollToPosition(pickedFilterAdapter.itemCount - 1)
            }
        } else {
            itemsFilterRecycler.visibility = View.GONE
            vwDividerBottom.visibility = View.GONE
        }
    }

    fun setBackground(color: Int) {
        bgdColor = color
        // Unlike the stored attribute value, this applies the color to the layout right away.
        lltPickedFilter.setBackgroundColor(bgdColor)
    }

    interface PickedFilterListener {
        fun onItemPicked(item: FilterItem)
    }
}
