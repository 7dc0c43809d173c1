/*
 * Callbacks that FilterItemAdapter uses to report an item being checked or unchecked.
 */
package biz.eltara.mobile.components.design.filter.item.adapter

import biz.eltara.mobile.components.design.filter.model.FilterItem

interface FilterItemListener {
    fun onItemSelected(item: FilterItem)
    fun onItemDeselected(item: FilterItem)
}
