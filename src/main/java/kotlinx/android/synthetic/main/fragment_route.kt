// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout fragment_route.xml.
package kotlinx.android.synthetic.main.fragment_route

import android.app.Activity
import android.support.v4.app.Fragment
import android.widget.TextView
import biz.eltara.maquillador.R
import com.airbnb.lottie.LottieAnimationView

/**
 * The Activity form searches the whole window, including fragment views attached to it; the
 * Fragment form searches only that fragment's view.
 */
val Activity.animLoading: LottieAnimationView get() = findViewById<LottieAnimationView>(R.id.animLoading)!!
val Fragment.animLoading: LottieAnimationView get() = view!!.findViewById<LottieAnimationView>(R.id.animLoading)!!
val Activity.animationSplash: LottieAnimationView get() = findViewById<LottieAnimationView>(R.id.animationSplash)!!
val Fragment.animationSplash: LottieAnimationView get() = view!!.findViewById<LottieAnimationView>(R.id.animationSplash)!!
val Activity.tvLoading: TextView get() = findViewById<TextView>(R.id.tvLoading)!!
val Fragment.tvLoading: TextView get() = view!!.findViewById<TextView>(R.id.tvLoading)!!
/**
 * Shares its name with the View accessor tvTitle for item_product; which one a call reaches
 * depends on the import and on the receiver type.
 */
val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
val Fragment.tvTitle: TextView get() = view!!.findViewById<TextView>(R.id.tvTitle)!!
