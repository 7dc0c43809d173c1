/*
 * Runs a guided sequence over an activity. show() adds a full-screen TooltipView to the window's
 * decor view, fades it in, then has it turnUp the first overlay. Each tap, when cancelable, has
 * the view turnDown the current overlay, drops that overlay from the head of the list and turns up
 * the next one. When none is left, dismiss() fades the layer out and removes it. The setters only
 * store values, so they must be called before show(). The TutorialOverlayListener hears the start
 * of the fade-in and the end of the fade-out.
 */
package biz.eltara.maquillador.core.functional.components.tooltip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Activity
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import biz.eltara.maquillador.core.functional.components.overlay.Overlay
import java.lang.ref.WeakReference

/**
 * Shows a list of overlays one after another over the activity; a tap moves on to the next one
 * when cancelable.
 */
internal class TooltipDisplayBuilder private constructor(activity: Activity) {

    /**
     * Held weakly so a pending builder does not keep the activity alive; show() returns silently
     * once the activity has been collected.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Queue of overlays still to show, the head being the visible one. The list given to
     * setOverlays is used as is, so next() shrinks the caller's list too.
     */
    private var overlays: ArrayList<out Overlay> = ArrayList()
    private var duration = 1000L
    private var interpolator: TimeInterpolator = DecelerateInterpolator(2f)
    @ColorRes private var background = android.R.color.black
    private var cancelable = false
    private var listener: TutorialOverlayListener? = null
    /**
     * Set by show() and cleared at the start of dismiss(), so a second dismiss() and any tap
     * during the fade-out do nothing.
     */
    private var view: TooltipView? = null

    fun setBackground(@ColorRes color: Int): TooltipDisplayBuilder {
        background = color
        return this
    }

    fun setDuration(duration: Long): TooltipDisplayBuilder {
        this.duration = duration
        return this
    }

    fun setInterpolator(interpolator: TimeInterpolator): TooltipDisplayBuilder {
        this.interpolator = interpolator
        return this
    }

    fun setOverlays(overlays: ArrayList<out Overlay>): TooltipDisplayBuilder {
        this.overlays = overlays
        return this
    }

    fun setCancelable(cancelable: Boolean): TooltipDisplayBuilder {
        this.cancelable = cancelable
        return this
    }

    fun setListener(listener: TutorialOverlayListener): TooltipDisplayBuilder {
        this.listener = listener
        return this
    }

    fun show() {
        val activity = activityRef.get() ?: return
        val decorView = activity.window.decorView as ViewGroup
        val tooltipView = TooltipView(activity)
        tooltipView.setBackgroundTint(ContextCompat.getColor(activity, background))
        tooltipView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Setting a click listener makes the layer clickable, so it takes taps away from the views
        // below even when cancelable is false and the tap is ignored.
        tooltipView.setOnClickListener { if (cancelable) next() }
        view = tooltipView
        decorView.addView(tooltipView)
        ObjectAnimator.ofFloat(tooltipView, View.ALPHA, 0f, 1f).apply {
            duration = this@TooltipDisplayBuilder.duration
            interpolator = this@TooltipDisplayBuilder.interpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    listener?.onStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // With an empty list the layer fades in and straight back out.
                    overlays.firstOrNull()?.let { tooltipView.turnUp(it) } ?: dismiss()
                }
            })
            start()
        }
    }

    fun dismiss() {
        val tooltipView = view ?: return
        view = null
        ObjectAnimator.ofFloat(tooltipView, View.ALPHA, 1f, 0f).apply {
            duration = this@TooltipDisplayBuilder.duration
            interpolator = this@TooltipDisplayBuilder.interpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (tooltipView.parent as? ViewGroup)?.removeView(tooltipView)
                    listener?.onEnd()
                }
            })
            start()
        }
    }

    private fun next() {
        val tooltipView = view ?: return
        tooltipView.turnDown {
            if (overlays.isNotEmpty()) overlays.removeAt(0)
            overlays.firstOrNull()?.let { tooltipView.turnUp(it) } ?: dismiss()
        }
    }

    companion object {
        fun with(activity: Activity): TooltipDisplayBuilder = TooltipDisplayBuilder(activity)
    }
}
