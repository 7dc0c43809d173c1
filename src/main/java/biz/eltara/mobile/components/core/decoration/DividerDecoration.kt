/*
 * ItemDecoration that paints its dividers after the items, on top of their content.
 */
package biz.eltara.mobile.components.core.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.util.TypedValue

/**
 * Draws a one-dp light grey line under every item but the last.
 */
class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.LTGRAY }
    /**
     * One dp in pixels; on a density of 2 this is 2 px.
     */
    private val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // childCount - 1 skips the last attached child, which is the last one on screen and not
        // necessarily the adapter's last item. No offsets are reserved, so the line covers the top
        // of the next child.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            canvas.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), child.bottom + height, paint)
        }
    }
}
