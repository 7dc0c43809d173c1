// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout item_look_ecommerce.xml.
package kotlinx.android.synthetic.main.item_look_ecommerce.view

import android.support.constraint.Group
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * These ids all differ from item_look's (lookEImage against lookImage), so on an item_look row
 * findViewById returns null for them and the !! throws NullPointerException.
 */
val View.btnLookEAdd: ImageView get() = findViewById<ImageView>(R.id.btnLookEAdd)!!
val View.btnLookEDelete: ImageView get() = findViewById<ImageView>(R.id.btnLookEDelete)!!
val View.groupShowMoreE: Group get() = findViewById<Group>(R.id.groupShowMoreE)!!
val View.ivShowEMore: ImageView get() = findViewById<ImageView>(R.id.ivShowEMore)!!
val View.lookEBrand: TextView get() = findViewById<TextView>(R.id.lookEBrand)!!
val View.lookEImage: ImageView get() = findViewById<ImageView>(R.id.lookEImage)!!
val View.lookEPrice: TextView get() = findViewById<TextView>(R.id.lookEPrice)!!
val View.lookETitle: TextView get() = findViewById<TextView>(R.id.lookETitle)!!
/**
 * A RecyclerView nested inside the row; each read returns the same instance while the row's tree
 * is unchanged, and only the lookup is repeated.
 */
val View.rvLookEProducts: RecyclerView get() = findViewById<RecyclerView>(R.id.rvLookEProducts)!!
val View.subETitle: TextView get() = findViewById<TextView>(R.id.subETitle)!!
