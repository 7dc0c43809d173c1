/*
 * RecyclerView adapter that shows one ItemTone row for each ToneModel in items and reports
 * quantity changes to a ToneSelectorListener. Assigning items goes through ItemsDelegate, which
 * refreshes the adapter, so callers replace the list instead of changing it in place. Each bound
 * row gets a new ItemTone listener. That listener writes the new quantity into the row's model,
 * then forwards the model and its position.
 */
package biz.eltara.mobile.components.design.tone.list.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.eltara.mobile.components.core.diff.ListDiffer
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.tone.list.ItemTone
import biz.eltara.mobile.components.design.tone.model.ToneModel
import kotlin.properties.ReadWriteProperty

class ToneSelectorAdapter(private val listener: ToneSelectorListener) : RecyclerView.Adapter<ToneSelectorAdapter.ViewHolder>(), ListDiffer {
    companion object {
        val tag: String = ToneSelectorAdapter::class.java.simpleName
    }
    /**
     * Starts empty; the delegate holds this adapter so that a new list can trigger its refresh.
     */
    private val itemsDelegate: ReadWriteProperty<Any, List<ToneModel>> = ItemsDelegate(mutableListOf(), this)
    var items by itemsDelegate

    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val itemTone = view.findViewById<View>(R.id.itemTone) as ItemTone
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemTone.setItemValue(item)
        // The row's listener is replaced on every bind, so a recycled view never reports for the
        // item it showed before.
        holder.itemTone.itemToneListener = object : ItemTone.ItemToneListener {
            override fun onAdd(quantity: Int) {
                // The model is changed in place before the outer listener hears of it, so onSelect
                // and onRemove already see the new quantity.
                item.quantity = quantity
                listener.onSelect(item, position)
            }
            override fun onSubtract(quantity: Int) {
                item.quantity = quantity
                listener.onRemove(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tone_selector_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position it was created for.
     */
    override fun getItemViewType(position: Int): Int = position

}
