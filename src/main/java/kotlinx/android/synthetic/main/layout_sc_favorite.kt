// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout layout_sc_favorite.xml.
package kotlinx.android.synthetic.main.layout_sc_favorite.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * Each read searches the receiver's subtree afresh; if arrowFav is not in it, the !! throws
 * NullPointerException instead of returning null.
 */
val View.arrowFav: ImageView get() = findViewById<ImageView>(R.id.arrowFav)!!
val View.tvDescriptionTwo: TextView get() = findViewById<TextView>(R.id.tvDescriptionTwo)!!
