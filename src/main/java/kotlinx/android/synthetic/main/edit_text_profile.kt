// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout edit_text_profile.xml.
package kotlinx.android.synthetic.main.edit_text_profile.view

import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * Lookups run findViewById on every read and fail with NullPointerException when the id is absent.
 */
val View.etInputLayout: TextInputLayout get() = findViewById<TextInputLayout>(R.id.etInputLayout)!!
val View.etTitle: EditText get() = findViewById<EditText>(R.id.etTitle)!!
val View.llError: LinearLayout get() = findViewById<LinearLayout>(R.id.llError)!!
/**
 * Typed as plain View, so no cast can fail; any descendant with id tint matches.
 */
val View.tint: View get() = findViewById<View>(R.id.tint)!!
val View.tvError: TextView get() = findViewById<TextView>(R.id.tvError)!!
/**
 * tvTitle and etTitle are separate ids, so the TextView and the EditText are two different views.
 */
val View.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
