/*
 * Callback through which the adapter reports the position of a tone whose delete control was
 * tapped.
 */
package biz.eltara.mobile.components.design.tone.pic.adapter

interface ItemClickListener {
    fun onItemDeleted(position: Int)
}
