// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout fragment_look_detail.xml.
package kotlinx.android.synthetic.main.fragment_look_detail

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * Each read runs findViewById again and caches nothing; the !! turns a missing id into a
 * NullPointerException, and a view of another class under the id throws ClassCastException.
 */
val Activity.rvLookProducts: RecyclerView get() = findViewById<RecyclerView>(R.id.rvLookProducts)!!
/**
 * Searches only the fragment's own view; view!! throws while the fragment has no view, which is
 * before onCreateView returns or after onDestroyView.
 */
val Fragment.rvLookProducts: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rvLookProducts)!!
val Activity.tvSubtitleDetail: TextView get() = findViewById<TextView>(R.id.tvSubtitleDetail)!!
val Fragment.tvSubtitleDetail: TextView get() = view!!.findViewById<TextView>(R.id.tvSubtitleDetail)!!
val Activity.tvTitleDetail: TextView get() = findViewById<TextView>(R.id.tvTitleDetail)!!
val Fragment.tvTitleDetail: TextView get() = view!!.findViewById<TextView>(R.id.tvTitleDetail)!!
