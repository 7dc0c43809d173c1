// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout counter.xml.
package kotlinx.android.synthetic.main.counter.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import biz.eltara.mobile.components.design.R

/**
 * The counter layout also defines View.btnAdd, but typed as ImageView; importing both packages in
 * one file makes the name ambiguous. The ids resolve against the R imported above.
 */
val View.btnAdd: ImageView get() = findViewById<ImageView>(R.id.btnAdd)!!
/**
 * Both buttons are ImageViews, so they are found as images, not as Button widgets.
 */
val View.btnSubtract: ImageView get() = findViewById<ImageView>(R.id.btnSubtract)!!
val View.edtCounterQuantity: EditText get() = findViewById<EditText>(R.id.edtCounterQuantity)!!
