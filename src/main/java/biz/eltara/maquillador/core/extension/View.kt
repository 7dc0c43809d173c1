/*
 * View helpers that inflate layouts without attaching them, wrap clicks in SafeClickListener, give
 * one listener to every view a ConstraintLayout Group references, and load URLs into ImageViews
 * with Glide under different scaling options.
 */
package biz.eltara.maquillador.core.extension

import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.constraint.Group
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import biz.eltara.maquillador.core.functional.SafeClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Because attachToRoot is false, the view gets this group's layout params but the caller must add
 * it; inflate2 is identical.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)

fun ViewGroup.inflate2(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

/**
 * A Group only holds ids, so each id is looked up under the Group's parent and ids not found there
 * are skipped. The Group must already have a parent, since the cast is not nullable.
 */
fun Group.setClickListenerOnReferences(listener: View.OnClickListener) {
    val root = parent as View
    referencedIds.forEach { root.findViewById<View>(it)?.setOnClickListener(listener) }
}

/**
 * Every loader binds Glide to the application context, so requests are not tied to an activity or
 * fragment lifecycle.
 */
fun ImageView.loadImage(url: String?) =
        Glide.with(context.applicationContext).load(url).into(this)

fun ImageView.loadImageRaw(url: String?) =
        Glide.with(context.applicationContext).load(url).apply(RequestOptions().dontTransform()).into(this)

fun ImageView.loadImageDefault(url: String?) =
        Glide.with(context.applicationContext).load(url).apply(RequestOptions().fitCenter()).into(this)

fun ImageView.loadImageCenterCrop(url: String?) =
        Glide.with(context.applicationContext).load(url).apply(RequestOptions().centerCrop()).into(this)

/**
 * The same drawable is shown while loading and when the load fails.
 */
fun ImageView.loadImageWithPlaceholder(url: String?, @DrawableRes placeholder: Int) =
        Glide.with(context.applicationContext).load(url)
                .apply(RequestOptions().placeholder(placeholder).error(placeholder)).into(this)
