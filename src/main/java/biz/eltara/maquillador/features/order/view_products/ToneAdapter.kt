/*
 * Shows tones in a RecyclerView, drawing each cell either from the tone's image or as a swatch
 * tinted with its color code, plus a check mark for checked tones. Replacing `collection` calls
 * the scroll callback for each checked index and then redraws every cell. A tap is passed to
 * `clickListener` only while the `clickable` flag is true, and the flag is read at tap time, so
 * `setClickable` takes effect without rebinding. `deselectAll` changes checked state without
 * notifying, so the caller has to trigger a redraw.
 */
package biz.eltara.maquillador.features.order.view_products

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.loadImageRaw
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.tones.ToneView
import kotlin.properties.Delegates

class ToneAdapter(
    private val context: Context,
    private val container: View?,
    private var clickable: Boolean,
    private val clickListener: (View, Int, ToneView) -> Unit,
    private val scrollToneToBeShown: (scrollTo: Int) -> Unit) :
    RecyclerView.Adapter<ToneAdapter.ToneViewHolder>() {

    private lateinit var historyViews: List<HistoryView>

    // Scrolls to every checked tone and refreshes the list whenever it is replaced
    internal var collection: List<ToneView> by Delegates.observable(emptyList<ToneView>()) { _, _, _ ->
        collection.forEachIndexed { index, toneItemView ->
            if (toneItemView.isChecked()){
                // The callback runs once per checked tone in index order, so checked tones at 2
                // and 5 give a call with 2 and then one with 5.
                getScrollToneToBeShown()(index)
            }
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ToneViewHolder, position: Int) {
        val today = collection[position]

        // A non-blank image wins over the color code; the filter is cleared because a recycled
        // holder may still carry the tint from an earlier swatch.
        if (today.colorImage.isNotBlank()) {
            holder.toneImage.clearColorFilter()
            holder.toneImage.loadImageRaw(today.colorImage)
        } else {
            // For example, "#ff0000 - #00ff00" becomes "#ff0000"; `Color.parseColor` throws
            // IllegalArgumentException on text it can't parse.
            val color = parseToneColor(today.colorCode2)
            holder.toneImage.setColorFilter(
                Color.parseColor(color),
                PorterDuff.Mode.SRC
            )
        }

        if (today.isChecked()) {
            holder.itemView.findViewById<ImageView>(R.id.checkedTone).setImageResource(R.drawable.check_tone)
        } else {
            // Resource 0 removes the mark, which a recycled holder might otherwise keep from a
            // checked tone.
            holder.itemView.findViewById<ImageView>(R.id.checkedTone).setImageResource(0)
        }

        holder.itemView.apply {
            setOnClickListener {
                // The qualified `this` is needed because inside `apply` a bare `isClickable()`
                // would resolve to the View's own method.
                if (this@ToneAdapter.isClickable()) {
                    clickListener(
                        holder.itemView,
                        position,
                        collection[position]
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToneViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_item_tones, parent, false)
        return ToneViewHolder(view)
    }

    fun setClickable(isClickable: Boolean) {
        this.clickable = isClickable
    }

    fun isClickable() = this.clickable

    fun getClickListener() = clickListener

    fun getScrollToneToBeShown() = scrollToneToBeShown

    fun setHistoryViews(listHistoryViews: List<HistoryView>) {
        this.historyViews = listHistoryViews
    }

    fun deselectAll() {
        // Only the items' state changes here; nothing is redrawn until the list is replaced or
        // notified.
        collection.forEach {
            it.setChecked(false)
        }
    }

    class ToneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val toneImage = view.findViewById<ImageView>(R.id.imageTone)
    }

    override fun getItemCount(): Int =
        collection.size

    // Keeps only the first part of a "color - color" code; a blank code falls back to grey
    private fun parseToneColor(tone_color: String): String {
        // A code without "-" is returned trimmed.
        var tone_color_clean=tone_color.trim()
        // The split uses the untrimmed code and keeps the text before the first "-", so "a-b-c"
        // gives "a".
        if (tone_color.contains("-")) {
            tone_color_clean = tone_color.split("-").first()
            tone_color_clean = tone_color_clean.trim()
        }else if(tone_color.isBlank()){
            tone_color_clean = "#4a4a4a"
        }

        return tone_color_clean
    }

}
