/*
 * Draws the tint over its whole area, then has the current overlay's shape clear a hole sized by
 * the animated scale value, with the overlay's own view laid on top as a child. turnUp shows an
 * overlay and grows the hole from 0 to 1. turnDown shrinks it back, reports onEnded, forgets the
 * overlay and then runs the caller's callback.
 */
package biz.eltara.maquillador.core.functional.components.tooltip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.widget.FrameLayout
import biz.eltara.maquillador.core.functional.components.overlay.Overlay

/**
 * Full-screen layer that darkens the screen and cuts the current overlay's shape out of it.
 */
internal class TooltipView(context: Context) : FrameLayout(context) {

    private val backgroundPaint = Paint()
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }
    private var current: Overlay? = null
    private var scale = 0f

    init {
        // FrameLayout skips onDraw by default; without this the tint and the hole are never drawn.
        setWillNotDraw(false)
        // The CLEAR paint erases pixels in the buffer it draws into. With a layer of its own, the
        // hole is cut only from this view's tint, and what lies below shows through.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    fun setBackgroundTint(color: Int) {
        backgroundPaint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        current?.let { it.shape.draw(canvas, it.point, scale, clearPaint) }
    }

    fun turnUp(overlay: Overlay) {
        current = overlay
        // Drops the previous overlay's view before adding the new one, so only one overlay view is
        // ever a child.
        removeAllViews()
        addView(overlay.overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        overlay.listener?.onStarted()
        animateScale(0f, 1f, overlay, null)
    }

    fun turnDown(onDone: () -> Unit) {
        val overlay = current
        if (overlay == null) {
            // Nothing is showing, so the callback runs at once.
            onDone()
            return
        }
        animateScale(1f, 0f, overlay, onDone)
    }

    private fun animateScale(from: Float, to: Float, overlay: Overlay, onDone: (() -> Unit)?) {
        ValueAnimator.ofFloat(from, to).apply {
            duration = overlay.duration
            interpolator = overlay.interpolator
            addUpdateListener {
                scale = it.animatedValue as Float
                invalidate()
            }
            // Only turnDown passes a callback, so onEnded and clearing current happen only on the
            // way down.
            if (onDone != null) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        overlay.listener?.onEnded()
                        current = null
                        onDone()
                    }
                })
            }
            start()
        }
    }
}
