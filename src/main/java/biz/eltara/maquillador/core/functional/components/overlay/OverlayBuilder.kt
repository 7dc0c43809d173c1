/*
 * Collects overlay settings with chainable setters that return the concrete builder type through
 * self(), so subclass setters can follow inherited ones in one chain. Subclasses read the stored
 * values through the protected getters when building. Unset values fall back to a point at (0, 0),
 * a circle of radius 100, 1000 ms and a decelerate interpolator.
 */
package biz.eltara.maquillador.core.functional.components.overlay

import android.animation.TimeInterpolator
import android.app.Activity
import android.graphics.PointF
import android.view.View
import android.view.animation.DecelerateInterpolator
import biz.eltara.maquillador.core.functional.components.spotlight.OverlayListener
import biz.eltara.maquillador.core.functional.components.shape.CircleShape
import biz.eltara.maquillador.core.functional.components.shape.Shape
import java.lang.ref.WeakReference

internal abstract class OverlayBuilder<T : OverlayBuilder<T, S>, S : Overlay>(context: Activity) {

    /**
     * Held weakly so the builder does not keep the activity alive.
     */
    private val activity: WeakReference<Activity> = WeakReference(context)
    private var point: PointF = defaultPoint
    private var shape: Shape = defaultShape
    private var duration: Long = 1000L
    private var interpolator: TimeInterpolator = defaultInterpolator
    private var listener: OverlayListener? = null

    /** An interface for returning a reference to the subclass */
    abstract fun self(): T

    protected fun getPoint(): PointF = point

    protected fun getShape(): Shape = shape

    protected fun getDuration(): Long = duration

    protected fun getInterpolator(): TimeInterpolator = interpolator

    protected fun getListener(): OverlayListener? = listener

    /**
     * Centers on the view in window coordinates. For example, a view at (40, 100) sized 201 by 50
     * gives (140, 125), since integer halving drops the odd pixel. Call it after layout, or width
     * and height are 0.
     */
    fun setTargetView(view: View): T {
        val position = IntArray(2)
        view.getLocationInWindow(position)
        val x = position[0] + view.width / 2
        val y = position[1] + view.height / 2
        return setPointCoordinates(x.toFloat(), y.toFloat())
    }

    fun setPointCoordinates(x: Float, y: Float): T {
        setPoint(PointF(x, y))
        return self()
    }

    fun setPoint(point: PointF): T {
        this.point = point
        return self()
    }

    fun setShape(shape: Shape?): T {
        if (shape == null) {
            throw IllegalArgumentException("Shape cannot be null")
        }
        this.shape = shape
        return self()
    }

    fun setDuration(duration: Long): T {
        this.duration = duration
        return self()
    }

    companion object {
        private val defaultPoint = PointF(0f, 0f)
        private val defaultInterpolator = DecelerateInterpolator(2f)
        private val defaultShape = CircleShape(100f)
    }
}
