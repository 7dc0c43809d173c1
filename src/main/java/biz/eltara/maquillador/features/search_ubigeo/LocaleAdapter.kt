/*
 * Shows UbigeoView entries in a RecyclerView, one row per entry with its getDetail text, and
 * passes a tapped entry to the constructor callback. Assigning a new list triggers a full
 * notifyDataSetChanged refresh, so callers replace the whole list instead of changing it in place.
 */
package biz.eltara.maquillador.features.search_ubigeo

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.repository.ubigeo.UbigeoView
import kotlin.properties.Delegates

class LocaleAdapter(val clickListener: (UbigeoView) -> Unit) : RecyclerView.Adapter<LocaleAdapter.LocaleViewHolder>() {

  /**
   * The observer ignores the old and new values and redraws every row, even when the same list is
   * assigned again.
   */
  internal var list: List<UbigeoView> by Delegates.observable(emptyList<UbigeoView>()) { _, _, _ ->
    notifyDataSetChanged()
  }

  //region Recycler-Adapter
  override fun getItemCount() = list.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocaleViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.locale_item_layout, parent, false)
    return LocaleViewHolder(view)
  }

  override fun onBindViewHolder(holder: LocaleViewHolder, position: Int) = holder.bind(list[position])
  //endregion

  //region View-Holder
  inner class LocaleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(locale: UbigeoView) = with(itemView) {
      itemView.findViewById<TextView>(R.id.tvName).text = locale.getDetail()
      // The listener is set again on each bind because holders are recycled, so the captured
      // locale always matches the row now shown.
      setOnClickListener { clickListener(locale) }
    }
  }
  //endregion

}
