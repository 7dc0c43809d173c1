/*
 * Contract for one figure drawn at a point, sized by scale, with the caller's paint.
 */
package biz.eltara.maquillador.core.functional.components.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

interface Shape {
    fun draw(canvas: Canvas, point: PointF, scale: Float, paint: Paint)
}
