// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout item_product_ecommerce.xml.
package kotlinx.android.synthetic.main.item_product_ecommerce.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * The search runs from the receiver down, so if it is called on a RecyclerView instead of on one
 * row, it returns the first laid-out row's view that has the id.
 */
val View.btnBagAdd: ImageView get() = findViewById<ImageView>(R.id.btnBagAdd)!!
val View.btnBagDelete: ImageView get() = findViewById<ImageView>(R.id.btnBagDelete)!!
/**
 * A plain View, so any class under this id passes the cast.
 */
val View.imgBagSeparator: View get() = findViewById<View>(R.id.imgBagSeparator)!!
val View.productBagBrand: TextView get() = findViewById<TextView>(R.id.productBagBrand)!!
val View.productBagImage: ImageView get() = findViewById<ImageView>(R.id.productBagImage)!!
val View.productBagPrice: TextView get() = findViewById<TextView>(R.id.productBagPrice)!!
val View.productBagTitle: TextView get() = findViewById<TextView>(R.id.productBagTitle)!!
val View.productBagTone: TextView get() = findViewById<TextView>(R.id.productBagTone)!!
