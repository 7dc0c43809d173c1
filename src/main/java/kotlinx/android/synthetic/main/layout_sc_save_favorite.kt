// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout layout_sc_save_favorite.xml.
package kotlinx.android.synthetic.main.layout_sc_save_favorite.view

import android.view.View
import android.widget.ImageView
import biz.eltara.maquillador.R

/**
 * The only accessor for this layout; a missing arrowSave throws NullPointerException rather than
 * returning null.
 */
val View.arrowSave: ImageView get() = findViewById<ImageView>(R.id.arrowSave)!!
