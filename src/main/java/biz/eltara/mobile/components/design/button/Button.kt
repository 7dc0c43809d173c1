/*
 * Flat text-view button whose look is rebuilt by refresh() after each setter. refresh() picks the
 * normal or disabled fill and label colors and adds an optional 2-pixel border in the label color.
 * Clicks go through buttonClickListener, and only while the button is not disabled.
 */
package biz.eltara.mobile.components.design.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

/**
 * Flat button with a fill color, a label color and an optional border. While disabled it shows
 * the disabled colors and ignores clicks.
 */
class Button @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface ButtonClickListener {
        fun onClick(view: View)
    }

    var buttonClickListener: ButtonClickListener? = null

    private var buttonColor = Color.BLACK
    private var labelColor = Color.WHITE
    private var disabledButtonColor = Color.LTGRAY
    private var disabledLabelColor = Color.WHITE
    private var border = false
    private var disabled = false

    /**
     * refresh() here applies the default black fill and white label before any setter runs.
     */
    init {
        gravity = Gravity.CENTER
        // isEnabled is left untouched, so taps still reach the view and are dropped here while
        // disabled.
        setOnClickListener { if (!disabled) buttonClickListener?.onClick(it) }
        refresh()
    }

    /**
     * The var already makes a JVM setter setButtonClickListener with this signature. The rename
     * avoids the clash, while Kotlin callers still use this name.
     */
    @JvmName("assignButtonClickListener")
    fun setButtonClickListener(listener: ButtonClickListener) {
        buttonClickListener = listener
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
        refresh()
    }

    fun setButtonColor(color: Int) {
        buttonColor = color
        refresh()
    }

    fun setLabelColor(color: Int) {
        labelColor = color
        refresh()
    }

    fun setDisabledButtonColor(color: Int) {
        disabledButtonColor = color
        refresh()
    }

    fun setDisabledLabelColor(color: Int) {
        disabledLabelColor = color
        refresh()
    }

    fun resetDisabledColors() {
        disabledButtonColor = Color.LTGRAY
        disabledLabelColor = Color.WHITE
        refresh()
    }

    fun showBorder(show: Boolean) {
        border = show
        refresh()
    }

    private fun refresh() {
        val fill = if (disabled) disabledButtonColor else buttonColor
        // A new drawable is built each time, so colors are never shared with an older background.
        background = GradientDrawable().apply {
            setColor(fill)
            // The stroke width is 2 px; the border follows the label color, disabled or not.
            if (border) setStroke(2, if (disabled) disabledLabelColor else labelColor)
        }
        setTextColor(if (disabled) disabledLabelColor else labelColor)
    }
}
