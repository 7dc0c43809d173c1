// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout picked_tone.xml.
package kotlinx.android.synthetic.main.picked_tone.view

import android.support.v7.widget.RecyclerView
import android.view.View
import biz.eltara.mobile.components.design.R

/**
 * The single accessor for picked_tone; it throws NullPointerException if the receiver holds no
 * rvwPickedTone.
 */
val View.rvwPickedTone: RecyclerView get() = findViewById<RecyclerView>(R.id.rvwPickedTone)!!
