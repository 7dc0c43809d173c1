/*
 * A horizontal stepper view that shows an integer quantity in a text field between subtract and
 * add buttons, keeps the quantity within a range, and reports changes through optional listeners.
 * Defaults are set in init and may be overridden from XML attributes. refresh() then rebuilds the
 * text style, background drawable, icons and click handlers from the current property values. The
 * public properties are plain fields that do not redraw, so callers change them and then call
 * refresh() or one of the set-and-refresh helpers. quantityText follows the field's text and
 * decides whether a button press steps the value or resets it to min.
 */
package biz.eltara.mobile.components.design.counter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.widget.LinearLayout
import biz.eltara.mobile.components.core.inputfilter.LeadingZeroFilter
import biz.eltara.mobile.components.core.inputfilter.MinMaxInputFilter
import biz.eltara.mobile.components.core.style.TextStyler
import biz.eltara.mobile.components.core.extensions.addTextChangedCallback
import biz.eltara.mobile.components.core.extensions.setTint
import biz.eltara.mobile.components.design.R
import kotlinx.android.synthetic.main.counter.view.*

class Counter : LinearLayout {

    var min = 0
    var editable = false
    var quantity = 0
    var max = 99
    var enable = true
    // Read while the object is being constructed, so the context passed to the super constructor
    // is already available.
    var textColor = ContextCompat.getColor(context, R.color.black)
    var textSize = 0f
    var textBold: Boolean = false
    var borderColor = 0
    var borderSize = 0
    var borderRadius = 0f
    var buttonSize = 0f
    var bgColor = 0
    var iconAdd = 0
    var iconRemove = 0
    var iconColor = 0
    // Holds the last text seen in the field. An empty value makes both buttons reset the quantity
    // to min instead of stepping it.
    private var quantityText = "";
    // Makes sure the text callback is registered only once, even though every refresh() in
    // editable mode runs setupQuantityFilters again.
    private var quantityWatcherAdded = false

    // Both fonts are loaded once per instance, and textBold picks between them in
    // updateQuantityView.
    val typefaceRegular = ResourcesCompat.getFont(context, R.font.lato_regular)
    val typefaceBold = ResourcesCompat.getFont(context, R.font.lato_bold)
    private var disabledBgColor: Int = 0
    private var disabledColor: Int = 0

    // All three listeners are optional and are called only when set.
    var quantityListener: QuantityListener? = null
    var onAddListener: OnAddListener? = null
    var onSubtractListener: OnSubtractListener? = null

    var stylesHelper: TextStyler = TextStyler(context)

    // Property initializers and init, including the click listeners declared further down, run
    // before this body, so refresh() finds the views and listeners ready.
    constructor(context: Context) : super(context) {
        refresh()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        readAttributes(context, attributeSet)
        refresh()
    }

    // Runs before either constructor body. Defaults are set here, and the layout is inflated
    // before readAttributes overrides values or refresh() touches the child views.
    init {
        textSize = context.resources.getDimension(R.dimen.counter_14sp)
        textBold = true
        borderColor = ContextCompat.getColor(context, R.color.black)
        borderSize = context.resources.getDimensionPixelSize(R.dimen.counter_border_size)
        borderRadius = context.resources.getDimension(R.dimen.counter_border_radius)
        buttonSize = context.resources.getDimension(R.dimen.counter_button_size)
        bgColor = ContextCompat.getColor(context, R.color.white)
        iconAdd = R.drawable.ic_comp_add
        iconRemove = R.drawable.ic_comp_remove
        iconColor = ContextCompat.getColor(context, R.color.black)

        inflate(context, R.layout.counter, this)

        disabledBgColor = ContextCompat.getColor(context, R.color.gray_3)
        disabledColor = ContextCompat.getColor(context, R.color.gray_4)
    }

    private fun readAttributes(context: Context, attributeSet: AttributeSet) {
        // Each attribute falls back to the current value, which is the init default, except
        // quantity, which falls back to 0. iconColor is not read from attributes.
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.Counter, 0, 0)
        try {
            min = a.getInt(R.styleable.Counter_min, min)
            max = a.getInt(R.styleable.Counter_max, max)
            editable = a.getBoolean(R.styleable.Counter_editable, editable)
            enable = a.getBoolean(R.styleable.Counter_counter_enable, enable)
            textColor = a.getInt(R.styleable.Counter_text_color, textColor)
            textSize = a.getDimension(R.styleable.Counter_text_size, textSize)
            textBold = a.getBoolean(R.styleable.Counter_text_bold, textBold)
            borderColor = a.getInt(R.styleable.Counter_border_color, borderColor)
            borderSize = a.getDimensionPixelSize(R.styleable.Counter_border_size, borderSize)
            borderRadius = a.getDimension(R.styleable.Counter_border_radius, borderRadius)
            buttonSize = a.getDimension(R.styleable.Counter_button_size, buttonSize)
            iconAdd = a.getResourceId(R.styleable.Counter_icon_add, iconAdd)
            iconRemove = a.getResourceId(R.styleable.Counter_icon_remove, iconRemove)
            bgColor = a.getInt(R.styleable.Counter_bg_color, bgColor)
            quantity = a.getInt(R.styleable.Counter_quantity, 0)
        } finally {
            // Recycling in finally returns the typed array even if a read throws.
            a.recycle()
        }
    }

    // Safe to call repeatedly. It reapplies every visual from the current fields and replaces the
    // click listeners on both buttons.
    fun refresh() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        orientation = HORIZONTAL
        updateQuantityView()
        updateBackground()
        updateButtons()
        setupButtons()
    }

    private fun updateQuantityView() {
        val typeface = if (textBold) typefaceBold else typefaceRegular
        val color = if (enable) textColor else disabledColor
        stylesHelper.applyStyle(edtCounterQuantity, typeface, color, textSize);
        // Raises the quantity to min when it is at or below min. For example, min 1 and quantity 0
        // give 1. Only the lower bound is applied here.
        if (min >= quantity) quantity = min
        quantityText = quantity.toString();
        edtCounterQuantity.setText(quantityText)
        // Puts the cursor after the last digit.
        edtCounterQuantity.setSelection(quantityText.length)
        edtCounterQuantity.isLongClickable = false
        edtCounterQuantity.isEnabled = enable

        if (editable) {
            setupQuantityFilters()
        } else {
            // A read-only counter cannot take focus from touch, so only the buttons change it.
            edtCounterQuantity.isFocusableInTouchMode = false
            edtCounterQuantity.clearFocus()
        }
    }

    private fun updateBackground() {
        val gd = GradientDrawable()
        gd.shape = GradientDrawable.RECTANGLE
        gd.cornerRadius = borderRadius
        if (enable) {
            gd.setColor(bgColor)
            gd.setStroke(borderSize, borderColor)
        } else {
            gd.setColor(disabledBgColor)
        }
        background = gd
    }

    private fun updateButtons() {
        val iconAddDrawable = ContextCompat.getDrawable(context, iconAdd)
        val iconRemoveDrawable = ContextCompat.getDrawable(context, iconRemove)

        btnAdd.setImageDrawable(iconAddDrawable)
        btnSubtract.setImageDrawable(iconRemoveDrawable)

        if (enable) {
            btnAdd.setTint(iconColor)
            btnSubtract.setTint(iconColor)
        } else {
            btnAdd.setTint(disabledColor)
            btnSubtract.setTint(disabledColor)
        }
    }

    private fun setupQuantityFilters() {
        // The filters are rebuilt on every call, so a new min or max takes effect after refresh().
        edtCounterQuantity.filters = arrayOf(LeadingZeroFilter(), MinMaxInputFilter(min, max))
        if (quantityWatcherAdded) return
        quantityWatcherAdded = true
        edtCounterQuantity.addTextChangedCallback {
            quantityText = it
            // Clearing the field sets quantity to min but leaves the text empty. For example, if
            // "5" is deleted with min 1, quantity becomes 1, and the next add press shows "1"
            // rather than "2".
            quantity = if (it.isEmpty()) min else it.toInt()
            quantityListener?.onQuantityChanged(quantity)
        }
    }

    private fun setupButtons() {
        btnSubtract.isEnabled = enable
        btnAdd.isEnabled = enable
        btnSubtract.setOnClickListener(subtractClickListener)
        btnAdd.setOnClickListener(addClickListener)
    }

    // Steps up only while quantity is below max. For example, at max 99 the value stays 99. onAdd
    // fires on every press, even when nothing changed.
    private val addClickListener = OnClickListener {
        if (quantityText.isEmpty()) {
            quantity = min
            edtCounterQuantity.setText(quantity.toString())
            edtCounterQuantity.setSelection(quantity.toString().length)
        } else if (quantity < max) {
            quantity++
            quantityListener?.onQuantityChanged(quantity)
            edtCounterQuantity.setText(quantity.toString())
            edtCounterQuantity.setSelection(quantity.toString().length)
        }

        onAddListener?.onAdd()
    }

    // Mirror of the add handler. It steps down only while quantity is above min, and onSubtract
    // fires on every press.
    private val subtractClickListener = OnClickListener {
        if (quantityText.isEmpty()) {
            quantity = min
            edtCounterQuantity.setText(quantity.toString())
            edtCounterQuantity.setSelection(quantity.toString().length)
        } else if (quantity > min) {
            quantity--
            quantityListener?.onQuantityChanged(quantity)
            edtCounterQuantity.setText(quantity.toString())
            edtCounterQuantity.setSelection(quantity.toString().length)
        }

        onSubtractListener?.onSubtract()
    }

    // Receives the new value after a button step or an edit in the field.
    interface QuantityListener {
        fun onQuantityChanged(quantity: Int)
    }

    interface OnAddListener {
        fun onAdd()
    }

    interface OnSubtractListener {
        fun onSubtract()
    }

    // Sets the flag and redraws the colours, tints and button and field enabled states in one
    // call.
    fun setEnableAndRefresh(enable: Boolean) {
        this.enable = enable
        refresh();
    }

    // The value passes through refresh(), so anything at or below min is raised to min before it
    // is shown.
    fun setQuantityAndRefresh(quantity: Int) {
        this.quantity = quantity
        refresh();
    }

}
