/*
 * Filter panel that keeps its own copies of the categories plus a list of checked items, and keeps
 * three views in step: a RecyclerView fed by CategoryAdapter, a PickedFilter showing the checked
 * items, and the btnLimpiar and btnAplicar buttons. setList() loads copies and derives the
 * selection from their checked flags. FilterListener applies check and uncheck events by key,
 * while the PickedFilter callback and btnLimpiar uncheck items. After each change the picked list
 * is handed selectedFilters again, and the adapter gets the categories where the data is reset.
 * btnAplicar hands the categories to categoryListListener.
 */
package biz.eltara.mobile.components.design.filter.category

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.filter.category.adapter.CategoryAdapter
import biz.eltara.mobile.components.design.filter.item.FilterList
import biz.eltara.mobile.components.design.filter.model.CategoryData
import biz.eltara.mobile.components.design.filter.model.FilterItem
import biz.eltara.mobile.components.design.filter.pic.PickedFilter
import biz.eltara.mobile.components.design.tone.OfferTitleSub

class CategoryList : RelativeLayout {

    private lateinit var categoryItemAdapter: CategoryAdapter
    /**
     * Filled only by setList() with copies; the FilterItem objects inside are the same ones
     * referenced by selectedFilters, so flipping checked on one shows through both lists.
     */
    private var categories = ArrayList<CategoryData>()
    private var selectedFilters = ArrayList<FilterItem>()

    private val filterListener = FilterListener()
    var categoryListListener: CategoryListListener? = null

    constructor(context: Context) : super(context) {
        // Inflation must come first, because setupAdapter() and setupListeners() look up child
        // views by id and would not find them otherwise.
        inflate(context, R.layout.category_list, this)
        setupAdapter()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.category_list, this)
        applyAttributes(context, attrs)
        setupAdapter()
    }

    private fun setupAdapter() {
        // filterListener is handed to the adapter; its callbacks are how check changes reach this
        // view's categories and selectedFilters.
        categoryItemAdapter = CategoryAdapter(filterListener)
        findViewById<RecyclerView>(R.id.rvwCategoryFilter).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvwCategoryFilter).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvwCategoryFilter).adapter = categoryItemAdapter
        setupListeners()
    }


    private fun setupListeners() {
        findViewById<PickedFilter>(R.id.listFiltersSelected).pickedFilterListener =
                object : PickedFilter.PickedFilterListener {
                    override fun onItemPicked(item: FilterItem) {
                        // Unchecks every item, in every category, whose key matches the picked
                        // one. remove() runs before checked is cleared because data-class equality
                        // compares checked too, so in this order it can match entries that are
                        // held with checked = true.
                        categories?.let { items ->
                            for (category: CategoryData in items) {
                                category.filterList.filter { it.key == item.key }.forEach {
                                    selectedFilters.remove(it)
                                    it.checked = false
                                }
                            }
                            // The picked list gets the reduced selection, and the adapter is
                            // refreshed only when there are categories to show.
                            findViewById<PickedFilter>(R.id.listFiltersSelected).setList(selectedFilters)

                            if (categories.isNotEmpty())
                                categoryItemAdapter.replaceData(categories)

                        }
                    }
                }

        findViewById<OfferTitleSub>(R.id.offerTitleSub).offerTitleSubListener = object : OfferTitleSub.OnOptionClickListener {
            override fun onOptionClick() {
                categoryListListener?.onSubtitleClick()
            }
        }

        findViewById<biz.eltara.mobile.components.design.button.Button>(R.id.btnLimpiar).setButtonClickListener(object : biz.eltara.mobile.components.design.button.Button.ButtonClickListener {
            override fun onClick(view: View) {
                // Clears every checked item in all categories, taking each out of selectedFilters
                // before its flag is reset, for the same equality reason as above.
                categories?.let { items ->
                    for (category: CategoryData in items) {
                        category.filterList.filter { it.checked }.forEach {
                            selectedFilters.remove(it)
                            it.checked = false
                        }
                    }
                    findViewById<PickedFilter>(R.id.listFiltersSelected).setList(selectedFilters)

                    if (categories.isNotEmpty())
                        categoryItemAdapter.replaceData(categories)

                }
            }
        })

        findViewById<biz.eltara.mobile.components.design.button.Button>(R.id.btnAplicar).setButtonClickListener(object : biz.eltara.mobile.components.design.button.Button.ButtonClickListener {
            override fun onClick(view: View) {
                // The view's own list is passed, not a copy, so a listener that changes it also
                // changes this view's state.
                categoryListListener?.onApply(categories)
            }
        })
    }

    /**
     * Replaces the categories with copies of the input. selectedFilters is rebuilt from the copies.
     */
    fun setList(list: List<CategoryData>) {
        // Both lists are emptied first so that repeated calls replace the contents rather than
        // append to them.
        categories.clear()
        selectedFilters.clear()
        // Work on copies so the caller's items are not changed
        for (category: CategoryData in list) {
            val filterList = ArrayList<FilterItem>()
            for (item: FilterItem in category.filterList) {
                // Each copy keeps the source's checked value; for example, a source item with
                // checked = true yields a copy that the loop below puts into selectedFilters.
                filterList.add(
                        FilterItem(
                                key = item.key,
                                name = item.name,
                                checked = item.checked,
                                minValue = item.minValue,
                                maxValue = item.maxValue
                        )
                )
            }
            categories.add(
                    CategoryData(
                            key = category.key,
                            name = category.name,
                            excluyente = category.excluyente,
                            filterList = filterList
                    )
            )
        }
        // The selection is built from the copies rather than from the input, so later flag changes
        // on those copies are the ones it sees.
        for (category: CategoryData in categories)
            for (fi: FilterItem in category.filterList) {
                if (fi.checked) selectedFilters.add(fi)
            }
        // The picked list always reflects the new selection, even when nothing is checked.
        findViewById<PickedFilter>(R.id.listFiltersSelected).setList(selectedFilters)
        // An empty input skips replaceData, so the adapter keeps whatever it last received.
        if (list.isNotEmpty())
            categoryItemAdapter.replaceData(categories)
    }


    private fun applyAttributes(context: Context, attrs: AttributeSet) {}

    /**
     * Applies a selection change by key to matching items in every category, then pushes
     * selectedFilters to the picked list. For each matching entry, the incoming item itself, not
     * the matching copy, is added or removed.
     */
    private inner class FilterListener : FilterList.SelectionListener {
        override fun onItemSelected(item: FilterItem) {
            for (category: CategoryData in categories) {
                category.filterList.filter { it.key == item.key }.forEach {
                    it.checked = true
                    selectedFilters.add(item)
                }
            }
            findViewById<PickedFilter>(R.id.listFiltersSelected).setList(selectedFilters)
        }

        override fun onItemDeselected(item: FilterItem) {
            for (category: CategoryData in categories) {
                category.filterList.filter { it.key == item.key }.forEach {
                    it.checked = false
                    selectedFilters.remove(item)
                }
            }
            findViewById<PickedFilter>(R.id.listFiltersSelected).setList(selectedFilters)
        }
    }

    /**
     * Host callbacks: onSubtitleClick fires when the OfferTitleSub option is tapped, and onApply
     * receives the current categories when btnAplicar is clicked.
     */
    interface CategoryListListener {
        fun onSubtitleClick()
        fun onApply(categories: ArrayList<CategoryData>)

    }
}
