/*
 * Binds CategoryTipView items to rows in a RecyclerView, showing each name coloured by its
 * selected flag. Tapping an unselected row sends an analytics event and then calls
 * onItemClickListener. Tapping the selected row does nothing. Any new list assigned to collection
 * redraws every row.
 */
package biz.eltara.maquillador.features.tips

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.core.extension.inflate
import kotlin.properties.Delegates

class TipsAdapter : RecyclerView.Adapter<TipsAdapter.TipsViewHolder>() {

    /**
     * The observer fires only when the list is reassigned. Changing an item's selected flag in
     * place does not trigger a redraw, so callers must assign a list to refresh the colours.
     */
    internal var collection: List<CategoryTipView> by Delegates.observable(emptyList()) {
        _, _, _ -> notifyDataSetChanged()
    }

    // No-op until a listener is set.
    var onItemClickListener: (CategoryTipView) -> Unit = { _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TipsViewHolder(parent.inflate(R.layout.item_category_tip))

    override fun onBindViewHolder(viewHolder: TipsViewHolder, position: Int) = viewHolder.bind(collection[position], onItemClickListener)

    override fun getItemCount() = collection.size

    class TipsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(categoryTipView: CategoryTipView, clickListener: (CategoryTipView) -> Unit) {
            // Both branches set the colour because view holders are reused. A row that was once
            // magenta would otherwise keep that colour when it is bound to an unselected item.
            if (categoryTipView.selected)
                itemView.findViewById<TextView>(R.id.txName).setTextColor(ContextCompat.getColor(itemView.context, R.color.magenta))
            else
                itemView.findViewById<TextView>(R.id.txName).setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            itemView.findViewById<TextView>(R.id.txName).text = categoryTipView.name

            // The listener is replaced on each bind, so it always refers to the item currently
            // shown in this row.
            itemView.setOnClickListener {
                if (!categoryTipView.selected) {
                    AnalyticsTracker.trackTypedEvent(
                        "Tips de belleza y maquillaje",
                        "Seleccionar categori\u0301a de tips",
                        categoryTipView.name,
                        "Tips de Belleza",
                        "select_mar_look"
                    )
                    clickListener(categoryTipView)
                }
            }
        }
    }
}
