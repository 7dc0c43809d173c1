/*
 * Flashes a full-size black view over the target. It fades in over 150 ms, reverses once back out
 * over another 150 ms, and is removed when the animation ends.
 */
package biz.eltara.maquillador.effects

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * Closes and opens a black curtain over the view, like a camera shutter. Nothing happens for a
 * null view or one that is neither a ViewGroup nor attached to one.
 */
class ShutterEffect(private var view: View?) {
    /**
     * A ViewGroup hosts the shutter itself; any other view lends its parent. The parent is read
     * once here, so a view not yet attached when the effect is built never plays.
     */
    private val parentView: ViewGroup? = view as? ViewGroup ?: view?.parent as? ViewGroup
    private val shutterView: View? = view?.let { View(it.context).apply { setBackgroundColor(Color.BLACK) } }
    private val durationMs = 150L
    private val animation: AlphaAnimation = AlphaAnimation(0.0f, 1.0f)

    init {
        animation.duration = durationMs
        animation.repeatCount = 1
        animation.repeatMode = Animation.REVERSE
        animation.fillAfter = false
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                //empty
            }

            override fun onAnimationEnd(animation: Animation?) {
                parentView?.removeView(shutterView)
            }

            override fun onAnimationRepeat(animation: Animation?) {
                //empty
            }
        })
    }

    fun play() {
        val parent = parentView ?: return
        // Adds the shutter only when it is not already attached, so a play() during a running
        // flash restarts the animation instead of adding the view twice.
        if (shutterView?.parent == null) {
            parent.addView(shutterView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        shutterView?.startAnimation(animation)
    }
}
