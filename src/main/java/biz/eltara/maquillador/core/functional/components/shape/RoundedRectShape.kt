/*
 * Draws a rounded rectangle centered on the point, with its size scaled but its corner radius
 * fixed; the constructor takes height before width.
 */
package biz.eltara.maquillador.core.functional.components.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

internal class RoundedRectShape(private val height: Float, private val width: Float,
                                private val radius: Float) : Shape {

    override fun draw(canvas: Canvas, point: PointF, scale: Float,
                      paint: Paint) {
        // Half sizes set the edges: width 200, height 100 and scale 0.5 at (300, 400) give left
        // 250, top 375, right 350 and bottom 425.
        val scaledWidth = width / 2 * scale
        val scaledHeight = height / 2 * scale
        val left = point.x - scaledWidth
        val top = point.y - scaledHeight
        val right = point.x + scaledWidth
        val bottom = point.y + scaledHeight
        canvas.drawRoundRect(RectF(left, top, right, bottom), radius, radius,
                paint)
    }
}
