// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout item_product.xml.
package kotlinx.android.synthetic.main.item_product.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.mobile.components.design.counter.Counter

/**
 * pic_filter has a View accessor with this same name, resolved through the design library's R; the
 * import decides which one a call uses, and the two ids come from different R classes.
 */
val View.btnDelete: ImageView get() = findViewById<ImageView>(R.id.btnDelete)!!
val View.btnError: View get() = findViewById<View>(R.id.btnError)!!
val View.btnErrorIcon: ImageView get() = findViewById<ImageView>(R.id.btnErrorIcon)!!
val View.cvCounterProduct: Counter get() = findViewById<Counter>(R.id.cvCounterProduct)!!
val View.imgSeparator: View get() = findViewById<View>(R.id.imgSeparator)!!
val View.productCheckbox: CheckBox get() = findViewById<CheckBox>(R.id.productCheckbox)!!
val View.productImage: ImageView get() = findViewById<ImageView>(R.id.productImage)!!
/**
 * Each text accessor runs its own search, so binding one row that reads several of them walks the
 * row's tree once per read.
 */
val View.tvDescription: TextView get() = findViewById<TextView>(R.id.tvDescription)!!
val View.tvPrice: TextView get() = findViewById<TextView>(R.id.tvPrice)!!
val View.tvSubtitle: TextView get() = findViewById<TextView>(R.id.tvSubtitle)!!
val View.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
val View.tvTotalPrice: TextView get() = findViewById<TextView>(R.id.tvTotalPrice)!!
