// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout pic_filter.xml.
package kotlinx.android.synthetic.main.pic_filter.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.mobile.components.design.R

/**
 * Has the same name as item_product's btnDelete but is resolved through the design library's R;
 * callers choose one through their import.
 */
val View.btnDelete: ImageView get() = findViewById<ImageView>(R.id.btnDelete)!!
val View.tvwFilter: TextView get() = findViewById<TextView>(R.id.tvwFilter)!!
