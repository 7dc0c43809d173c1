// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout alert_choose_date.xml.
package kotlinx.android.synthetic.main.alert_choose_date.view

import android.view.View
import android.widget.Button
import android.widget.DatePicker
import biz.eltara.maquillador.R

/**
 * Each read calls findViewById on the receiver again, and !! throws NullPointerException when no
 * descendant has this id.
 */
val View.btnChoose: Button get() = findViewById<Button>(R.id.btnChoose)!!
val View.datepicker: DatePicker get() = findViewById<DatePicker>(R.id.datepicker)!!
