// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout layout_sc_makeup_menu.xml.
package kotlinx.android.synthetic.main.layout_sc_makeup_menu.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * Typed LinearLayout, so the layout must declare that class or a subclass under this id, or the
 * read throws ClassCastException.
 */
val View.llContainerMenu: LinearLayout get() = findViewById<LinearLayout>(R.id.llContainerMenu)!!
val View.tvSkipMakeMenu: TextView get() = findViewById<TextView>(R.id.tvSkipMakeMenu)!!
