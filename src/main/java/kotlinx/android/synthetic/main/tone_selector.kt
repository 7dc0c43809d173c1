// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout tone_selector.xml.
package kotlinx.android.synthetic.main.tone_selector.view

import android.support.v7.widget.RecyclerView
import android.view.View
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.button.Button
import biz.eltara.mobile.components.design.tone.OfferTitleSub
import biz.eltara.mobile.components.design.tone.pic.PickedTone

/**
 * Button is the design library's class, not android.widget.Button.
 */
val View.btnComplete: Button get() = findViewById<Button>(R.id.btnComplete)!!
/**
 * PickedTone and OfferTitleSub are design library views; the cast happens at the read, so another
 * class under these ids throws ClassCastException there, and an absent id throws
 * NullPointerException.
 */
val View.listTonesSelected: PickedTone get() = findViewById<PickedTone>(R.id.listTonesSelected)!!
val View.offerTitleSub: OfferTitleSub get() = findViewById<OfferTitleSub>(R.id.offerTitleSub)!!
val View.rvwTonesList: RecyclerView get() = findViewById<RecyclerView>(R.id.rvwTonesList)!!
