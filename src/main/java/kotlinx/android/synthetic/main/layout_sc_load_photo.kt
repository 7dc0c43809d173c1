// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout layout_sc_load_photo.xml.
package kotlinx.android.synthetic.main.layout_sc_load_photo.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * Searches below the given View only, so it must be called on the inflated layout_sc_load_photo
 * root or on one of its ancestors.
 */
val View.arrowLoadPhoto: ImageView get() = findViewById<ImageView>(R.id.arrowLoadPhoto)!!
val View.tvLoadPhotoSkip: TextView get() = findViewById<TextView>(R.id.tvLoadPhotoSkip)!!
