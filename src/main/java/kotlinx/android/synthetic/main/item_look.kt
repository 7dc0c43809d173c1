// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout item_look.xml.
package kotlinx.android.synthetic.main.item_look.view

import android.support.constraint.Group
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.mobile.components.design.counter.Counter

/**
 * These extend View rather than Activity or Fragment, so each search stays inside the given view
 * and its descendants, such as one list row; rows with the same ids don't interfere.
 */
val View.btnLookDelete: ImageView get() = findViewById<ImageView>(R.id.btnLookDelete)!!
/**
 * Typed as plain View, so callers get only View methods and any widget class under this id passes
 * the cast.
 */
val View.btnLookError: View get() = findViewById<View>(R.id.btnLookError)!!
val View.btnLookErrorIcon: ImageView get() = findViewById<ImageView>(R.id.btnLookErrorIcon)!!
val View.cvCounterLook: Counter get() = findViewById<Counter>(R.id.cvCounterLook)!!
/**
 * A ConstraintLayout Group: its visibility is applied to every view it lists, so one call shows or
 * hides them together.
 */
val View.groupShowMore: Group get() = findViewById<Group>(R.id.groupShowMore)!!
val View.ivShowMore: ImageView get() = findViewById<ImageView>(R.id.ivShowMore)!!
val View.lookBrand: TextView get() = findViewById<TextView>(R.id.lookBrand)!!
val View.lookCheckbox: CheckBox get() = findViewById<CheckBox>(R.id.lookCheckbox)!!
val View.lookImage: ImageView get() = findViewById<ImageView>(R.id.lookImage)!!
val View.lookTitle: TextView get() = findViewById<TextView>(R.id.lookTitle)!!
val View.rvLookProducts: RecyclerView get() = findViewById<RecyclerView>(R.id.rvLookProducts)!!
val View.subTitle: TextView get() = findViewById<TextView>(R.id.subTitle)!!
val View.tvLookPrice: TextView get() = findViewById<TextView>(R.id.tvLookPrice)!!
val View.tvLookTotalPrice: TextView get() = findViewById<TextView>(R.id.tvLookTotalPrice)!!
