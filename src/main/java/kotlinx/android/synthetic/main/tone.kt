// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout tone.xml.
package kotlinx.android.synthetic.main.tone.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import biz.eltara.mobile.components.design.R

/**
 * Each of these lookups searches from the receiver downward; vwSelected is a plain View, so any
 * widget class fits it.
 */
val View.flContainer: FrameLayout get() = findViewById<FrameLayout>(R.id.flContainer)!!
val View.ivwTone: ImageView get() = findViewById<ImageView>(R.id.ivwTone)!!
val View.vwSelected: View get() = findViewById<View>(R.id.vwSelected)!!
