/*
 * Callback the filter list uses to report which FilterItem was acted on.
 */
package biz.eltara.mobile.components.design.filter.pic.adapter

import biz.eltara.mobile.components.design.filter.model.FilterItem

interface FilterSelectListener {
    fun onFilterSelected(item: FilterItem)
}
