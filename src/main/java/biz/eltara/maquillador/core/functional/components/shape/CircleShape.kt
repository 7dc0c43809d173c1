/*
 * Draws a circle whose radius grows with scale; radius 100 at scale 0.5 gives a 50-pixel circle
 * around the point.
 */
package biz.eltara.maquillador.core.functional.components.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

internal class CircleShape(private val radius: Float) : Shape {

    override fun draw(canvas: Canvas, point: PointF, scale: Float,
                      paint: Paint) {
        canvas.drawCircle(point.x, point.y, radius * scale, paint)
    }
}
