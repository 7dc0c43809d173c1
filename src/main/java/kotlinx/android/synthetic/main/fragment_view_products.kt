// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout fragment_view_products.xml.
package kotlinx.android.synthetic.main.fragment_view_products

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.Button
import android.widget.ImageView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.functional.components.bottomnavigation.NavigationView
import biz.eltara.maquillador.core.functional.components.chooseproduct.ChooseProductView

val Activity.btnAdd: Button get() = findViewById<Button>(R.id.btnAdd)!!
val Fragment.btnAdd: Button get() = view!!.findViewById<Button>(R.id.btnAdd)!!
/**
 * ChooseProductView and NavigationView are the app's own view classes; the cast happens when the
 * value is returned, so a layout with a different class under the id fails there with
 * ClassCastException.
 */
val Activity.chProduct: ChooseProductView get() = findViewById<ChooseProductView>(R.id.chProduct)!!
val Fragment.chProduct: ChooseProductView get() = view!!.findViewById<ChooseProductView>(R.id.chProduct)!!
/**
 * The Activity form searches the whole window, so if another attached layout also uses the id
 * container, the first match in the tree is returned, which may not be this layout's view.
 */
val Activity.container: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.container)!!
val Fragment.container: ConstraintLayout get() = view!!.findViewById<ConstraintLayout>(R.id.container)!!
val Activity.imgWhiteBackground: ImageView get() = findViewById<ImageView>(R.id.imgWhiteBackground)!!
val Fragment.imgWhiteBackground: ImageView get() = view!!.findViewById<ImageView>(R.id.imgWhiteBackground)!!
val Activity.ivGallery: ImageView get() = findViewById<ImageView>(R.id.ivGallery)!!
val Fragment.ivGallery: ImageView get() = view!!.findViewById<ImageView>(R.id.ivGallery)!!
val Activity.ivShare: ImageView get() = findViewById<ImageView>(R.id.ivShare)!!
val Fragment.ivShare: ImageView get() = view!!.findViewById<ImageView>(R.id.ivShare)!!
val Activity.navigation: NavigationView get() = findViewById<NavigationView>(R.id.navigation)!!
val Fragment.navigation: NavigationView get() = view!!.findViewById<NavigationView>(R.id.navigation)!!
val Activity.pager: ViewPager get() = findViewById<ViewPager>(R.id.pager)!!
/**
 * view!! throws NullPointerException while the fragment's view does not exist yet or has been
 * destroyed, so this can't be read in onCreate or after onDestroyView.
 */
val Fragment.pager: ViewPager get() = view!!.findViewById<ViewPager>(R.id.pager)!!
