// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout fragment_find_consultant.xml.
package kotlinx.android.synthetic.main.fragment_find_consultant

import android.app.Activity
import android.support.v4.app.Fragment
import android.widget.Button
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.functional.components.CustomEditText
import biz.eltara.maquillador.core.functional.components.ExpandableCardView

/**
 * Each pair gives the same lookup from an Activity, which searches its window, and from a
 * Fragment, which searches its own root view.
 */
val Activity.btnSearchByCode: Button get() = findViewById<Button>(R.id.btnSearchByCode)!!
/**
 * view!! fails with NullPointerException before the fragment has a view and after that view is
 * destroyed.
 */
val Fragment.btnSearchByCode: Button get() = view!!.findViewById<Button>(R.id.btnSearchByCode)!!
val Activity.btnSearchByName: Button get() = findViewById<Button>(R.id.btnSearchByName)!!
val Fragment.btnSearchByName: Button get() = view!!.findViewById<Button>(R.id.btnSearchByName)!!
/**
 * The CustomEditText and ExpandableCardView casts are unchecked; a different view under these ids
 * fails with ClassCastException when it is used.
 */
val Activity.etCode: CustomEditText get() = findViewById<CustomEditText>(R.id.etCode)!!
val Fragment.etCode: CustomEditText get() = view!!.findViewById<CustomEditText>(R.id.etCode)!!
/**
 * etName and etLastName also exist in fragment_home_config, typed as CustomEditTextProfile; a file
 * that imports both packages needs import aliases.
 */
val Activity.etLastName: CustomEditText get() = findViewById<CustomEditText>(R.id.etLastName)!!
val Fragment.etLastName: CustomEditText get() = view!!.findViewById<CustomEditText>(R.id.etLastName)!!
val Activity.etLocale: CustomEditText get() = findViewById<CustomEditText>(R.id.etLocale)!!
val Fragment.etLocale: CustomEditText get() = view!!.findViewById<CustomEditText>(R.id.etLocale)!!
val Activity.etName: CustomEditText get() = findViewById<CustomEditText>(R.id.etName)!!
val Fragment.etName: CustomEditText get() = view!!.findViewById<CustomEditText>(R.id.etName)!!
/**
 * The card views are fetched anew on every read, like the rest, so keep a local reference when
 * using one repeatedly.
 */
val Activity.evCode: ExpandableCardView get() = findViewById<ExpandableCardView>(R.id.evCode)!!
val Fragment.evCode: ExpandableCardView get() = view!!.findViewById<ExpandableCardView>(R.id.evCode)!!
val Activity.evName: ExpandableCardView get() = findViewById<ExpandableCardView>(R.id.evName)!!
val Fragment.evName: ExpandableCardView get() = view!!.findViewById<ExpandableCardView>(R.id.evName)!!
