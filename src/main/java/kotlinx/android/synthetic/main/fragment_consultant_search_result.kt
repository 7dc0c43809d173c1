// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout fragment_consultant_search_result.xml.
package kotlinx.android.synthetic.main.fragment_consultant_search_result

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * The Activity versions search the window's content, and the Fragment versions search the
 * fragment's own root view; both repeat the lookup on every read.
 */
val Activity.btnConfirm: Button get() = findViewById<Button>(R.id.btnConfirm)!!
/**
 * view!! throws NullPointerException before onCreateView has returned a view and after the view is
 * destroyed, so read these only while the fragment's view exists.
 */
val Fragment.btnConfirm: Button get() = view!!.findViewById<Button>(R.id.btnConfirm)!!
val Activity.btnNewSearch: Button get() = findViewById<Button>(R.id.btnNewSearch)!!
val Fragment.btnNewSearch: Button get() = view!!.findViewById<Button>(R.id.btnNewSearch)!!
/**
 * A different view type under rvResults makes the access fail with ClassCastException.
 */
val Activity.rvResults: RecyclerView get() = findViewById<RecyclerView>(R.id.rvResults)!!
val Fragment.rvResults: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rvResults)!!
val Activity.title: TextView get() = findViewById<TextView>(R.id.title)!!
val Fragment.title: TextView get() = view!!.findViewById<TextView>(R.id.title)!!
val Activity.txtResultMessage: TextView get() = findViewById<TextView>(R.id.txtResultMessage)!!
val Fragment.txtResultMessage: TextView get() = view!!.findViewById<TextView>(R.id.txtResultMessage)!!
