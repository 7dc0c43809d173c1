// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout item_product.xml.
package kotlinx.android.synthetic.main.item_product.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.mobile.components.design.counter.Counter

val View.btnDelete: ImageView get() = findViewById(R.id.btnDelete)
val View.btnError: View get() = findViewById(R.id.btnError)
val View.btnErrorIcon: ImageView get() = findViewById(R.id.btnErrorIcon)
val View.cvCounterProduct: Counter get() = findViewById(R.id.cvCounterProduct)
val View.imgSeparator: View get() = findViewById(R.id.imgSeparator)
val View.productCheckbox: CheckBox get() = findViewById(R.id.productCheckbox)
val View.productImage: ImageView get() = findViewById(R.id.productImage)
val View.tvDescription: TextView get() = findViewById(R.id.tvDescription)
val View.tvPrice: TextView get() = findViewById(R.id.tvPrice)
val View.tvSubtitle: TextView get() = findViewById(R.id.tvSubtitle)
val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val View.tvTotalPrice: TextView get() = findViewById(R.id.tvTotalPrice)
