/*
 * Shows a dialog inflated from alert_choose_date and waits for its choose button. A press builds a
 * Date from the picker's year, month and day, formats it as "dd / MM / yyyy", hands both to the
 * OnDateSetListener and dismisses the dialog. The listener is held only in a plain field, set
 * through newInstance or setOnDateSetListener, so a recreated fragment starts with none and the
 * callback is skipped.
 */
package biz.eltara.maquillador.features.datepicker

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import biz.eltara.maquillador.R
import kotlinx.android.synthetic.main.alert_choose_date.view.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerDialogFragment : DialogFragment() {

  interface OnDateSetListener {
    fun onDateChosen(date: Date, textDate: String)
  }

  companion object Factory {
    fun newInstance(listener: OnDateSetListener): DatePickerDialogFragment {
      val fragment = DatePickerDialogFragment()
      fragment.setOnDateSetListener(listener)
      return fragment
    }
  }

  private var listener: OnDateSetListener? = null

  fun setOnDateSetListener(listener: OnDateSetListener) {
    this.listener = listener
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val inflater = activity!!.layoutInflater

    // Inflate and set the layout for the dialog
    // Pass null as the parent view because its going in the dialog layout
    val view = inflater.inflate(R.layout.alert_choose_date, null)
    val builder = AlertDialog.Builder(activity)

    view.btnChoose.setOnClickListener {
      // Starts from the current moment, so only the date changes and the hour, minute and second
      // are those of the click.
      val date = Calendar.getInstance()
      date.set(Calendar.YEAR, view.datepicker.year)
      // The picker's month is zero-based like Calendar.MONTH, so it is passed through unchanged.
      date.set(Calendar.MONTH, view.datepicker.month)
      date.set(Calendar.DAY_OF_MONTH, view.datepicker.dayOfMonth)

      val format = SimpleDateFormat("dd / MM / yyyy", Locale.getDefault())
      listener?.onDateChosen(date.time, format.format(date.time))

      dialog.dismiss()
    }
    builder.setView(view)
    return builder.create()
  }
}
