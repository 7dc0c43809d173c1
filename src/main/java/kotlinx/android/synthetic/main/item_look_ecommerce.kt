// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout item_look_ecommerce.xml.
package kotlinx.android.synthetic.main.item_look_ecommerce.view

import android.support.constraint.Group
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R

val View.btnLookEAdd: ImageView get() = findViewById(R.id.btnLookEAdd)
val View.btnLookEDelete: ImageView get() = findViewById(R.id.btnLookEDelete)
val View.groupShowMoreE: Group get() = findViewById(R.id.groupShowMoreE)
val View.ivShowEMore: ImageView get() = findViewById(R.id.ivShowEMore)
val View.lookEBrand: TextView get() = findViewById(R.id.lookEBrand)
val View.lookEImage: ImageView get() = findViewById(R.id.lookEImage)
val View.lookEPrice: TextView get() = findViewById(R.id.lookEPrice)
val View.lookETitle: TextView get() = findViewById(R.id.lookETitle)
val View.rvLookEProducts: RecyclerView get() = findViewById(R.id.rvLookEProducts)
val View.subETitle: TextView get() = findViewById(R.id.subETitle)
