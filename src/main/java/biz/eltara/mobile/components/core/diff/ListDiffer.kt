/*
 * Gives an implementing adapter a calculateDiff helper that runs DiffUtil synchronously on the
 * calling thread. The resulting notifications go to that adapter.
 */
package biz.eltara.mobile.components.core.diff

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView

/**
 * Lets an adapter dispatch the item changes between an old and a new list.
 */
interface ListDiffer {

    fun <T> RecyclerView.Adapter<*>.calculateDiff(oldList: List<T>, newList: List<T>, compare: (T, T) -> Boolean) {
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    compare(oldList[oldItemPosition], newList[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldList[oldItemPosition] == newList[newItemPosition]

            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size
        })
        // The adapter must already hold newList when this runs, since the notifications describe
        // the move from the old list to the new one.
        diff.dispatchUpdatesTo(this)
    }
}
