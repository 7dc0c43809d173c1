// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout layout_sc_take_photo.xml.
package kotlinx.android.synthetic.main.layout_sc_take_photo.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * The returned views are non-null by type; the !! makes an absent id fail right at the read with
 * NullPointerException, not later.
 */
val View.arrowTake: ImageView get() = findViewById<ImageView>(R.id.arrowTake)!!
val View.tvTakePhotoSkip: TextView get() = findViewById<TextView>(R.id.tvTakePhotoSkip)!!
