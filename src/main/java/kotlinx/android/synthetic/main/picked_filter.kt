// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout picked_filter.xml.
package kotlinx.android.synthetic.main.picked_filter.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import biz.eltara.mobile.components.design.R

/**
 * A RecyclerView nested in this layout; each read repeats the search, and the id must be under the
 * receiver.
 */
val View.itemsFilterRecycler: RecyclerView get() = findViewById<RecyclerView>(R.id.itemsFilterRecycler)!!
val View.lltPickedFilter: LinearLayout get() = findViewById<LinearLayout>(R.id.lltPickedFilter)!!
/**
 * A plain View, so any class under this id passes the cast.
 */
val View.vwDividerBottom: View get() = findViewById<View>(R.id.vwDividerBottom)!!
