/*
 * Sets a text view's typeface, color and size in one call.
 */
package biz.eltara.mobile.components.core.style

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/**
 * Applies font, color and size (in pixels) to a text view.
 */
class TextStyler(private val context: Context) {

    /**
     * The size is raw pixels, not sp, so it does not follow the user's font scale unless the
     * caller has scaled it.
     */
    fun applyStyle(view: TextView, typeface: Typeface?, color: Int, size: Float) {
        view.typeface = typeface
        view.setTextColor(color)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
