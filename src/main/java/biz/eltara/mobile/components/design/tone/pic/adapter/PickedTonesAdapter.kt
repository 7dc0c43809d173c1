/*
 * Binds tones into PicTone item views for a horizontal list, with empty slots at the end when
 * totalSize is set. Assigning items runs ItemsObserver, which passes the old and new lists to
 * calculateDiff and then rebinds every row with notifyDataSetChanged. The plus flag, the text flag
 * and totalSize are plain fields read during binding, so a change to them shows only at the next
 * bind.
 */
package biz.eltara.mobile.components.design.tone.pic.adapter

import android.content.Context
import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.eltara.mobile.components.core.diff.ListDiffer
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.tone.model.ToneModel
import biz.eltara.mobile.components.design.tone.pic.PicTone
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PickedTonesAdapter(private val listener: ItemClickListener) :
    RecyclerView.Adapter<PickedTonesAdapter.PicToneViewHolder>(),
    ListDiffer {

    /**
     * Delegated so that every assignment, even of an equal list, triggers afterChange.
     */
    var items: List<ToneModel> by ItemsObserver(ArrayList())
    private lateinit var context: Context
    private var plusVisible = false
    private var textVisible = true
    /**
     * Zero means the list shows exactly items.size entries; any other value fixes the count, for
     * example 5 with 2 items gives three empty slots.
     */
    var totalSize = 0

    companion object {
        val TAG = PickedTonesAdapter::class.java.simpleName
    }

    inner class ItemsObserver(value: List<ToneModel>) :
        ObservableProperty<List<ToneModel>>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: List<ToneModel>,
                                 newValue: List<ToneModel>) {
            val start = System.currentTimeMillis()
            this@PickedTonesAdapter.calculateDiff(oldValue, newValue) { old, new ->
                old == new
            }
            notifyDataSetChanged()
            val end = System.currentTimeMillis()
            Log.w(TAG, "calculateDiff and dispatchUpdatesTo finished in ${end - start}ms.")
        }
    }

    class PicToneViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val picTone = view.findViewById<View>(R.id.picToneItem) as PicTone
    }

    override fun onBindViewHolder(holder: PicToneViewHolder, position: Int) {
        // Positions past the end of items are empty slots: blank title, no image, no delete button
        // and border style 1.
        if (position < items.size) {
            val item = items[position]
            holder.picTone.setTitleAndImage(item.name ?: "", item.urlImage)
            holder.picTone.picToneListener = object : PicTone.PicToneListener {
                override fun onClick2() {
                    // Reads adapterPosition at click time, not the bound position, so the reported
                    // index follows any later shifts in the list.
                    listener.onItemDeleted(holder.adapterPosition)
                }
            }
            holder.picTone.setDeleteButtonVisible(true)
            holder.picTone.setBorder(0)
        } else {
            holder.picTone.setTitleAndImage("", null)
            holder.picTone.setDeleteButtonVisible(false)
            holder.picTone.setBorder(1)
        }

        val layoutParams = holder.picTone.layoutParams
        val params = layoutParams as RecyclerView.LayoutParams
        // Margins are dp converted with the system density; at density 2.0 the 16 dp side margin
        // becomes 32 px and the 8 dp top and bottom margins become 16 px.
        var leftMargin = Math.round(16 * Resources.getSystem().displayMetrics.density)
        val distMargin = Math.round(8 * Resources.getSystem().displayMetrics.density)
        var rightMargin = 0
        holder.picTone.setTextVisible(textVisible)
        // With the plus shown, only the first slot keeps a left margin, and only the last slot
        // gets a right margin and no plus, so plus signs sit between neighbours; without it every
        // slot gets the left margin and no right margin.
        if (plusVisible) {
            if (position == itemCount - 1) {
                holder.picTone.setPlusVisible(false)
                rightMargin = Math.round(16 * Resources.getSystem().displayMetrics.density)
            } else {
                holder.picTone.setPlusVisible(true)
            }

            if (position != 0) {
                leftMargin = 0
            }
        } else {
            holder.picTone.setPlusVisible(false)
        }

        params.setMargins(leftMargin, distMargin, rightMargin, distMargin)
        holder.picTone.layoutParams = params

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicToneViewHolder {
        context = parent.context
        return PicToneViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.pic_tone_item,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return if (totalSize == 0) items.size else totalSize
    }

    fun setPlusVisible2(boolean: Boolean) {
        this.plusVisible = boolean
    }

    fun setTextVisible2(boolean: Boolean) {
        this.textVisible = boolean
    }
}
