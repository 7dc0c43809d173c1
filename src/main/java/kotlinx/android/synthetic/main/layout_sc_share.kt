// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout layout_sc_share.xml.
package kotlinx.android.synthetic.main.layout_sc_share.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * Neither result is cached: each read of arrowShare or tvSkipShare is a new findViewById over the
 * receiver's subtree.
 */
val View.arrowShare: ImageView get() = findViewById<ImageView>(R.id.arrowShare)!!
val View.tvSkipShare: TextView get() = findViewById<TextView>(R.id.tvSkipShare)!!
