/*
 * Passes each item selected in the picked list on to the owning PickedFilter's listener, and does
 * nothing when none is set.
 */
package biz.eltara.mobile.components.design.filter.pic

import biz.eltara.mobile.components.design.filter.model.FilterItem
import biz.eltara.mobile.components.design.filter.pic.adapter.FilterSelectListener

class PickedFilterSelectListener(private val picked: PickedFilter): FilterSelectListener {

    override fun onFilterSelected(item: FilterItem) {
        picked.pickedFilterListener?.onItemPicked(item)
    }
}
