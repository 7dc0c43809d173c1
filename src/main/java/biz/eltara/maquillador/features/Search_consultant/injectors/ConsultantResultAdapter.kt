/*
 * Shows consultant search results as rows with a radio button and remembers which single row is
 * selected. Assigning collection redraws the list and, for a one-item list, selects index 0 and
 * calls the listener. Tapping a radio stores that row's position and redraws every row.
 * getSelectedConsultant reads the stored position, so setListener has to be called before
 * collection is assigned for the automatic selection to be reported.
 */
package biz.eltara.maquillador.features.Search_consultant.injectors

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.core.extension.emptyString
import biz.eltara.maquillador.core.extension.inflate
import biz.eltara.maquillador.repository.consultant.ConsultantView
import kotlin.properties.Delegates

class ConsultantResultAdapter() : RecyclerView.Adapter<ConsultantResultAdapter.ConsultantViewHolder>() {

    private var listener: SelectionListener? = null
    /**
     * Index of the chosen row in collection, or View.NO_ID (-1) while nothing is chosen.
     */
    private var selectedPosition = View.NO_ID

    // A single result is selected automatically
    internal var collection: ArrayList<ConsultantView> by Delegates.observable(arrayListOf()) { _, _, _ ->
        if (collection.size == 1) {
            selectedPosition = 0
            // Only a listener already set through setListener hears about the automatic selection;
            // with none set it goes unreported.
            listener?.onSelected()
        }
        // Runs after every assignment, whatever the size, so radio states and button visibility
        // follow the new data.
        notifyDataSetChanged()
    }

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    fun getSelectedConsultant(): ConsultantView? {
        // Returns null while nothing is selected, otherwise the item at the stored index.
        return if (selectedPosition == -1) null else collection[selectedPosition]
    }

    override fun getItemCount(): Int = collection.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ConsultantViewHolder(parent.inflate(R.layout.item_consultant_search_result))

    override fun onBindViewHolder(holder: ConsultantViewHolder, position: Int) {
        val item = collection[position]

        holder.itemView.findViewById<RadioButton>(R.id.btnChoose).apply {
            // The selected row's radio shows no label, and every other row shows the choose text.
            if (position == selectedPosition) {
                text = String.emptyString()
            }else{
                text = holder.itemView.context.getString(R.string.consultant_search_result_choose_text_button)
            }
        }

        holder.itemView.findViewById<TextView>(R.id.txtFullname).text = item.fullName

        holder.itemView.findViewById<TextView>(R.id.txtAddress).text = item.address
        holder.itemView.findViewById<TextView>(R.id.txtCode).text = "cod. ${item.code}"

        holder.itemView.findViewById<RadioButton>(R.id.btnChoose).isChecked = (position == selectedPosition)
        holder.itemView.findViewById<RadioButton>(R.id.btnChoose).setOnClickListener {
            // Taps change nothing until a listener has been set.
            listener?.let {
                //Tracking cod
                AnalyticsTracker.trackEvent(
                        "Encuentra a tu consultora",
                        "Por sus datos : Paso 2",
                        "Escoge a tu consultora",
                        "Escoge a tu consultora"
                )


                // adapterPosition is read at click time, so the index matches the current data.
                // notifyDataSetChanged then rebinds all rows, so the radio that was checked before
                // becomes unchecked.
                selectedPosition = holder.adapterPosition
                notifyDataSetChanged()
                it.onSelected() }
        }


        // With one result, that row is already auto-selected, so its radio is removed from the
        // layout.
        if (itemCount > 1) {
            holder.itemView.findViewById<RadioButton>(R.id.btnChoose).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<RadioButton>(R.id.btnChoose).visibility = View.GONE
        }
    }

    class ConsultantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
