/*
 * Spotlight is the concrete overlay: its private constructor is reached only through Builder,
 * which adds the overlay view to the inherited settings and passes all six to Overlay.
 */
package biz.eltara.maquillador.core.functional.components.overlay

import android.animation.TimeInterpolator
import android.app.Activity
import android.graphics.PointF
import android.view.View
import biz.eltara.maquillador.core.functional.components.spotlight.OverlayListener
import biz.eltara.maquillador.core.functional.components.shape.Shape

internal class Spotlight private constructor(shape: Shape, point: PointF,
                         overlay: View, duration: Long,
                         interpolator: TimeInterpolator,
                         listener: OverlayListener?) : Overlay(shape, point, overlay,
        duration, interpolator, listener) {

    class Builder(context: Activity) :
        OverlayBuilder<Builder, Spotlight>(context) {

        /**
         * Has no default, so build() before setOverlay throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var overlay: View

        /**
         * Returns this builder so inherited setters chain into setOverlay and build.
         */
        override fun self(): Builder = asBuilder()

        fun setOverlay(overlay: View): Builder {
            this.overlay = overlay
            return this
        }

        fun asBuilder(): Builder = this

        fun build(): Spotlight {
            return Spotlight(getShape(), getPoint(), overlay, getDuration(), getInterpolator(), getListener())
        }
    }
}
