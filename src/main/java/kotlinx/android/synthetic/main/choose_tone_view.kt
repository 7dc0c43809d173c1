// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout choose_tone_view.xml.
package kotlinx.android.synthetic.main.choose_tone_view.view

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * Each access searches the receiver's view tree again, so hold the result when reading it often;
 * !! throws NullPointerException if no descendant has this id.
 */
val View.btnAdd: Button get() = findViewById<Button>(R.id.btnAdd)!!
/**
 * The type argument is not checked against the layout: if the view under this id is another class,
 * the access fails with ClassCastException.
 */
val View.ctProduct: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.ctProduct)!!
val View.productImage: ImageView get() = findViewById<ImageView>(R.id.productImage)!!
/**
 * The four lists are found by id alone, so any descendant with a matching id is returned, even one
 * from a nested layout.
 */
val View.rv_category: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_category)!!
val View.rv_look: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_look)!!
val View.rv_subcategory: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_subcategory)!!
val View.rv_tone: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_tone)!!
/**
 * showMore is fetched as a LinearLayout container, not as a clickable widget type.
 */
val View.showMore: LinearLayout get() = findViewById<LinearLayout>(R.id.showMore)!!
val View.tvDescription: TextView get() = findViewById<TextView>(R.id.tvDescription)!!
val View.tvSubtitle: TextView get() = findViewById<TextView>(R.id.tvSubtitle)!!
val View.tvTitleProduct: TextView get() = findViewById<TextView>(R.id.tvTitleProduct)!!
val View.tvTotalPrice: TextView get() = findViewById<TextView>(R.id.tvTotalPrice)!!
