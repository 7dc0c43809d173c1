/*
 * Shows looks as rows with an image and a title, with the title bold magenta when the look is
 * checked and regular black otherwise. Assigning a new list to looks redraws every row. A row
 * click is handled only if isClickable is true at that moment: it passes the row's view, position
 * and look to clickListener, stores the position, then redraws all rows.
 */
package biz.eltara.maquillador.features.order.view_looks

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.loadImageWithPlaceholder
import biz.eltara.maquillador.repository.looks.LookView
import kotlin.properties.Delegates

class LookAdapter(
    private val context: Context,
    private val container: View?,
    var isClickable: Boolean,
    val clickListener: (View, Int, LookView) -> Unit
) : RecyclerView.Adapter<LookAdapter.LookViewHolder>() {

    /**
     * Only reassigning the list notifies the view. Changing items inside it, as resetLooks does,
     * shows only once rows are bound again.
     */
    internal var looks by Delegates.observable(listOf<LookView>(), { property, oldValue, newValue ->
        notifyDataSetChanged()
    })

    private var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LookViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.look_item_layout, parent, false)
        return LookViewHolder(view)
    }

    override fun onBindViewHolder(holder: LookViewHolder, position: Int) {
        holder.bind(looks[position], position)
    }

    override fun getItemCount(): Int = looks.size

    /**
     * Clears every checked flag in place without notifying, so rows keep their style until the
     * next rebind, for example after looks is reassigned.
     */
    fun resetLooks() {
        looks.forEach {
            it.checked = false
        }

    }

    inner class LookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(look: LookView, position: Int) {
            look.image?.let {
                val target = itemView.findViewById<ImageView>(R.id.ivLook)
                val placeholder = R.drawable.ic_look
                target.loadImageWithPlaceholder(it, placeholder)
            }
            itemView.findViewById<TextView>(R.id.tvTitle).text = look.splitName()
            // The position comes from the last bind, but isClickable is read when the click
            // happens, so toggling it needs no rebind.
            itemView.setOnClickListener {
                if (isClickable) {
                    clickListener(itemView, position, look)
                    selectedPosition = position
                    notifyDataSetChanged()
                }
            }
            // Both branches set the font and colour because holders are recycled. Without the
            // else, a bold magenta row reused for an unchecked look would stay bold.
            if (look.checked) {
                val typeface = ResourcesCompat.getFont(itemView.context, R.font.lato_bold)
                itemView.findViewById<TextView>(R.id.tvTitle).typeface = typeface
                itemView.findViewById<TextView>(R.id.tvTitle)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.magenta))
            } else {
                val typeface = ResourcesCompat.getFont(itemView.context, R.font.lato)
                itemView.findViewById<TextView>(R.id.tvTitle).typeface = typeface
                itemView.findViewById<TextView>(R.id.tvTitle)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            }
        }
    }
}
