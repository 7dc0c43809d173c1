// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout item_list_tono.xml.
package kotlinx.android.synthetic.main.item_list_tono.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.button.Button
import biz.eltara.mobile.components.design.counter.Counter

/**
 * Button and Counter here are the design library's own classes, not android.widget ones, and the
 * ids come from that library's R.
 */
val View.itemToneButton: Button get() = findViewById<Button>(R.id.itemToneButton)!!
val View.itemToneCounter: Counter get() = findViewById<Counter>(R.id.itemToneCounter)!!
val View.itemToneImage: ImageView get() = findViewById<ImageView>(R.id.itemToneImage)!!
/**
 * Searches only the receiver and its descendants, so the receiver must be a view that contains the
 * inflated row.
 */
val View.itemToneName: TextView get() = findViewById<TextView>(R.id.itemToneName)!!
