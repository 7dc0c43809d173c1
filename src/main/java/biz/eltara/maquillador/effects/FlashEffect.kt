/*
 * Plays a short flash over a view. It inflates an overlay into the view's parent and fades it from
 * 0.75 to 0 alpha over 500 ms. When the fade ends the overlay is removed, so each show() adds it
 * again.
 */
package biz.eltara.maquillador.effects

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.inflate

class FlashEffect(private var view: View?) {
    /**
     * The view must already sit in a ViewGroup; a null view or a null parent makes this cast throw
     * during construction.
     */
    private val parentView: ViewGroup = view?.parent as ViewGroup
    private val flashView: View = parentView.inflate(R.layout.effect_flash)
    private val durationMs = 500L
    private val startAlpha = 0.75f
    private var endAlpha = 0.0f
    private val animation: AlphaAnimation = AlphaAnimation(startAlpha, endAlpha)

    init {
        setupAnimationListener()
    }

    private fun setupAnimationListener() {
        animation.duration = durationMs
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                //empty
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Removing the overlay leaves the parent as it was and lets the next show() add it
                // back.
                parentView.removeView(flashView)
            }

            override fun onAnimationRepeat(animation: Animation?) {
                //empty
            }
        })
    }

    fun show() {
        // A flash still running keeps the overlay attached; the guard then skips a second addView,
        // and startAnimation restarts the fade on the existing overlay.
        if (flashView.parent == null) parentView.addView(flashView)
        flashView.startAnimation(animation)
    }
}
