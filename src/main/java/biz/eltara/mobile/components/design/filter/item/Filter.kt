/*
 * A labelled checkbox view that inflates R.layout.filter and drives the chwItem CheckBox inside
 * it. Text, colour and size are kept in fields and can be overridden from XML attributes. initView
 * pushes them onto the checkbox once, and each setter pushes its own value again. Check changes,
 * whether from a tap or from setChecked, are reported to filterListener.
 */
package biz.eltara.mobile.components.design.filter.item

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import biz.eltara.mobile.components.design.R

class Filter : LinearLayout {

    private var text: String = ""
    private var textColor: Int = resources.getColor(R.color.black)
    /**
     * Text size in scaled pixels, because setTextSize(float) on the checkbox reads its value as
     * sp.
     */
    private var textSize: Int = 14
    private var checkBackground: Int = resources.getColor(R.color.black)
    var filterListener: CheckedListener? = null

    constructor(context: Context) : super(context) {
        LinearLayout.inflate(context, R.layout.filter, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LinearLayout.inflate(context, R.layout.filter, this)
        // Attributes must be read before initView, which copies the fields onto the checkbox.
        applyAttributes(context, attrs)

        initView()
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val styles = context.obtainStyledAttributes(attrs, R.styleable.Filter, 0, 0)
        try {
            textColor = styles.getColor(R.styleable.Filter_filter_text_color, textColor)
            val scaledDensity = context.resources.displayMetrics.scaledDensity
            // getDimension returns pixels, so the value is divided back to sp and rounded. For
            // example, with scaledDensity 2 a 16sp attribute gives 32px and is stored as 16. The
            // default is scaled up first, so a missing attribute gives 14 again.
            textSize = Math.round(styles.getDimension(R.styleable.Filter_filter_text_size, textSize * scaledDensity) / scaledDensity)
            checkBackground = styles.getColor(R.styleable.Filter_filter_check_background, checkBackground)
        } finally {
            styles.recycle()
        }
    }

    private fun initView() {
        findViewById<CheckBox>(R.id.chwItem).setText(text)
        findViewById<CheckBox>(R.id.chwItem).setTextColor(textColor)
        findViewById<CheckBox>(R.id.chwItem).setTextSize(textSize.toFloat())
        findViewById<CheckBox>(R.id.chwItem).setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                // Changes are dropped while no listener is set.
                if (filterListener != null) filterListener!!.onCheckedChanged(p1)
            }

        })
    }

    fun setText(newText: String) {
        text = newText
        findViewById<CheckBox>(R.id.chwItem).text = text
    }

    fun setTextColor(newTextColor: Int) {
        textColor = newTextColor
        findViewById<CheckBox>(R.id.chwItem).setTextColor(textColor)
    }

    fun setTextSize(newTextSize: Int) {
        textSize = newTextSize
        findViewById<CheckBox>(R.id.chwItem).setTextSize(textSize.toFloat())
    }

    fun setCheckBackground(newCheckBackground: Int) {
        checkBackground = newCheckBackground
    }

    /**
     * CompoundButton calls its change listener only when the state really changes, so
     * filterListener hears of this only when isChecked differs from the current state.
     */
    fun setChecked(isChecked: Boolean) {
        findViewById<CheckBox>(R.id.chwItem).setChecked(isChecked)
    }

    interface CheckedListener {
        fun onCheckedChanged(isChecked: Boolean)
    }
}
