// Stands in for the view accessors the Kotlin Android Extensions plugin generated from layout fragment_tips.xml.
package kotlinx.android.synthetic.main.fragment_tips

import android.app.Activity
import android.support.constraint.Group
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import biz.eltara.maquillador.R

/**
 * Every read walks the view tree again, so reading btRepeat several times in one method repeats
 * the search each time.
 */
val Activity.btRepeat: Button get() = findViewById<Button>(R.id.btRepeat)!!
val Fragment.btRepeat: Button get() = view!!.findViewById<Button>(R.id.btRepeat)!!
/**
 * A ConstraintLayout Group passes its visibility on to the views it references, so toggling
 * groupVideoList shows or hides that whole set at once.
 */
val Activity.groupVideoList: Group get() = findViewById<Group>(R.id.groupVideoList)!!
val Fragment.groupVideoList: Group get() = view!!.findViewById<Group>(R.id.groupVideoList)!!
val Activity.ivBagProfile: ImageView get() = findViewById<ImageView>(R.id.ivBagProfile)!!
val Fragment.ivBagProfile: ImageView get() = view!!.findViewById<ImageView>(R.id.ivBagProfile)!!
/**
 * Inside an Activity or Fragment subclass, any member named progress hides this extension, since
 * Kotlin prefers members over extensions.
 */
val Activity.progress: ProgressBar get() = findViewById<ProgressBar>(R.id.progress)!!
val Fragment.progress: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.progress)!!
val Activity.rvCategories: RecyclerView get() = findViewById<RecyclerView>(R.id.rvCategories)!!
val Fragment.rvCategories: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rvCategories)!!
val Activity.rvVideos: RecyclerView get() = findViewById<RecyclerView>(R.id.rvVideos)!!
val Fragment.rvVideos: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rvVideos)!!
/**
 * The Activity form throws NullPointerException when the window holds no txtMessageError, for
 * example when the tips layout is not attached to it.
 */
val Activity.txtMessageError: TextView get() = findViewById<TextView>(R.id.txtMessageError)!!
val Fragment.txtMessageError: TextView get() = view!!.findViewById<TextView>(R.id.txtMessageError)!!
