// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout offer_title_sub.xml.
package kotlinx.android.synthetic.main.offer_title_sub.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.mobile.components.design.R

/**
 * The ids come from the design library's R and the receiver is any View, so these work on any view
 * tree that contains the offer_title_sub ids.
 */
val View.imgOption: ImageView get() = findViewById<ImageView>(R.id.imgOption)!!
val View.tvwSubTitle: TextView get() = findViewById<TextView>(R.id.tvwSubTitle)!!
val View.tvwTitle: TextView get() = findViewById<TextView>(R.id.tvwTitle)!!
