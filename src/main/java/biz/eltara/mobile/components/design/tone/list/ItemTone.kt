/*
 * A horizontal list row that shows a tone's name and image, plus either a select button or a
 * quantity counter. Each constructor sets defaults, optionally overrides them from XML attributes,
 * inflates the layout, then calls refreshViews and bindListeners. Each set method and setItemValue
 * stores its value and calls refreshViews, which restyles the name, image and enabled state and
 * then picks button or counter from quantity, quadrant, enable and buttonSelected. The button and
 * counter call back into this class through the interfaces it implements, and quantity changes go
 * on to itemToneListener.
 */
package biz.eltara.mobile.components.design.tone.list

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import biz.eltara.mobile.components.core.style.TextStyler
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.button.Button
import biz.eltara.mobile.components.design.counter.Counter
import biz.eltara.mobile.components.design.tone.model.ToneModel

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.item_list_tono.view.*

class ItemTone : LinearLayout, Button.ButtonClickListener, Counter.OnAddListener, Counter.QuantityListener, Counter.OnSubtractListener {

    // Resolved once when the view is built and reused by the selected, normal and disabled button
    // styles.
    val colorBlack = ContextCompat.getColor(context, R.color.black)
    val colorWhite = ContextCompat.getColor(context, R.color.white)

    val typefaceRegular = ResourcesCompat.getFont(getContext(), R.font.lato_regular)
    val typefaceBold = ResourcesCompat.getFont(getContext(), R.font.lato_bold)

    // Stays null when the XML attribute is missing, and updateName then keeps whatever text the
    // layout already holds.
    internal var nameToneText: String?
    var nameToneSize = 0f
    var nameToneColor = 0
    var nameToneBold = false

    // -0x1 is -1, the same int as opaque white; updateImage treats -1 as "no color" and falls back
    // to toneImage.
    var toneColor = 0
    var toneImage: Drawable? = null

    // Either SELECTOR_BUTTON or SELECTOR_COUNTER, but toggleControl overwrites it on every
    // refreshViews, so a value from XML is replaced at once.
    var toneSelector = 0

    internal var quantity = 0
    // Number of options for the tone, taken from ToneModel.options; only a value above
    // QUADRANT_BUTTON lets a selected tone show the counter.
    internal var quadrant = 0
    internal var enable = false
    internal var buttonSelected = false

    var toggleSelection = false

    // Applies typeface, color and size to the name label in updateName.
    var stylesHelper: TextStyler

    // Receives the row's stored quantity after each add or subtract.
    interface ItemToneListener {
        fun onAdd(quantity: Int)
        fun onSubtract(quantity: Int)
    }

    var itemToneListener: ItemToneListener? = null

    /**
     * Constructor
     */
    constructor(context: Context) : super(context) {
        //valores por defecto
        this.nameToneText = context.resources.getString(R.string.item_tone_default_name)
        this.nameToneSize = context.resources.getDimension(R.dimen.item_tone_default_text_size)
        this.nameToneColor = ContextCompat.getColor(context, R.color.black)
        this.nameToneBold = true
        this.toneColor = -0x1
        this.toneSelector = SELECTOR_BUTTON
        this.quadrant = QUADRANT_BUTTON
        this.enable = true
        this.toggleSelection = true
        this.stylesHelper = TextStyler(context)
        // Inflation must come before refreshViews and bindListeners, because the synthetic view
        // properties look up children of the inflated layout.
        inflate(context, R.layout.item_list_tono, this)
        refreshViews()
        bindListeners()
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        //valores por defecto
        this.nameToneText = context.resources.getString(R.string.item_tone_default_name)
        this.nameToneSize = context.resources.getDimension(R.dimen.item_tone_default_text_size)
        this.nameToneColor = ContextCompat.getColor(context, R.color.black)
        this.nameToneBold = true
        this.toneColor = -0x1
        this.toneSelector = SELECTOR_BUTTON
        this.quadrant = QUADRANT_BUTTON
        this.enable = true
        this.toggleSelection = true
        this.stylesHelper = TextStyler(context)
        inflate(context, R.layout.item_list_tono, this)
        // Read after the defaults and before refreshViews, so XML values replace the defaults
        // before anything is drawn.
        loadAttributes(context, attrs)
        refreshViews()
        bindListeners()
    }

    /**
     * Cargar atributos
     */
    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        // The TypedArray is recycled in finally so it is returned even if a read throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ItemTone, 0, 0)
        try {
            // No default is passed, so a missing attribute sets the text to null rather than
            // keeping the default name.
            this.nameToneText = a.getString(R.styleable.ItemTone_item_tone_text)
            this.nameToneColor = a.getColor(R.styleable.ItemTone_item_tone_text_color, this.nameToneColor)
            this.nameToneSize = a.getDimension(R.styleable.ItemTone_item_tone_text_size, this.nameToneSize)
            this.nameToneBold = a.getBoolean(R.styleable.ItemTone_item_tone_text_bold, this.nameToneBold)
            this.toneColor = a.getColor(R.styleable.ItemTone_item_tone_color, this.toneColor)
            this.toneImage = a.getDrawable(R.styleable.ItemTone_item_tone_image)
            this.toneSelector = a.getInt(R.styleable.ItemTone_item_tone_selector, this.toneSelector)
        } finally {
            a.recycle()
        }

    }

    // toggleControl runs last so the button text and style it sets come after the disabled colors
    // chosen in updateEnabledState.
    private fun refreshViews() {
        orientation = HORIZONTAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        updateName()
        updateImage()
        updateEnabledState()
        toggleControl()
    }

    // Ignores the size supplied by the parent: after storing params it forces full width and the
    // fixed default row height.
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        val layoutParams = layoutParams
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.item_tone_default_height)
        requestLayout()
    }

    // This row becomes the listener for both child controls, so their events reach
    // onQuantityChanged, onAdd, onSubtract and onClick.
    private fun bindListeners() {
        itemToneCounter.quantityListener = this
        itemToneCounter.onAddListener = this
        itemToneCounter.onSubtractListener = this
        itemToneButton.buttonClickListener = this
    }

    private fun updateName() {
        var typeface = this.typefaceRegular
        if (nameToneBold) {
            typeface = this.typefaceBold
        }
        if (nameToneText != null) {
            itemToneName.text = nameToneText
        }
        stylesHelper.applyStyle(itemToneName, typeface, nameToneColor, nameToneSize)
    }

    private fun updateImage() {
        // A set color wins over toneImage and gets inner padding; if neither is set the image view
        // is left unchanged.
        if (toneColor != -1) {
            val drawable = ColorDrawable(toneColor)
            val paddingPixel = context.resources.getDimensionPixelSize(R.dimen.item_tone_default_image_padding)
            itemToneImage.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel)
            itemToneImage.setImageDrawable(drawable)
        } else if (toneImage != null) {
            itemToneImage.setImageDrawable(toneImage)
        }
    }

    private fun updateControlVisibility() {
        when (toneSelector) {
            SELECTOR_BUTTON -> showButton()
            SELECTOR_COUNTER -> showCounter()
        }
    }

    private fun showButton() {
        itemToneCounter.visibility = View.GONE
        itemToneButton.visibility = View.VISIBLE
    }

    private fun showCounter() {
        itemToneButton.visibility = View.GONE
        itemToneCounter.visibility = View.VISIBLE
    }

    // A null URL does nothing, leaving the current drawable; the placeholder is shown both while
    // loading and on error.
    private fun loadImage(target: ImageView, imageUrl: String?) {
        if (imageUrl != null) {
            val placeholder = ContextCompat.getDrawable(context, R.drawable.ic_comp_tone_sin_image)
            val options = RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(target)
        }
    }

    // A selected tone with more than one option shows the counter, otherwise the button
    private fun toggleControl() {
        // Example: quadrant 3 with buttonSelected true shows the counter at the stored quantity;
        // quadrant 1, or an unselected tone, shows the button.
        if (quadrant > QUADRANT_BUTTON && buttonSelected) {
            Log.e(TAG, "Change Button to Counter: " + itemToneName.text)
            this.toneSelector = SELECTOR_COUNTER
            applyQuantityToCounter()
        } else {
            Log.e(TAG, "Change Counter to Button: " + itemToneName.text)
            this.toneSelector = SELECTOR_BUTTON
            applyButtonText()
        }
        updateControlVisibility()
    }

    private fun applyQuantityToCounter() {
        itemToneCounter.setQuantityAndRefresh(quantity)
    }

    // Selected look is black fill, white label and no border; applyNormalButtonStyle is the
    // inverse with a border.
    private fun applySelectedButtonStyle() {
        itemToneButton.setButtonColor(colorBlack)
        itemToneButton.setLabelColor(colorWhite)
        itemToneButton.showBorder(false)
        itemToneButton.text = context.resources.getString(R.string.item_tone_button_select)
    }

    private fun applyNormalButtonStyle() {
        itemToneButton.setButtonColor(colorWhite)
        itemToneButton.setLabelColor(colorBlack)
        itemToneButton.showBorder(true)
        itemToneButton.text = context.resources.getString(R.string.item_tone_button_normal)
    }

    private fun applyButtonColors() {
        itemToneButton.setDisabledButtonColor(colorBlack)
        itemToneButton.setDisabledLabelColor(colorWhite)
    }

    private fun clearButtonStyle() {
        itemToneButton.resetDisabledColors()
    }

    private fun applyButtonText() {
        if (buttonSelected) {
            applySelectedButtonStyle()
        } else {
            applyNormalButtonStyle()
        }
    }

    private fun updateEnabledState() {
        // A disabled but selected button keeps the black and white look through its disabled
        // colors; every other case resets them.
        if (!enable && buttonSelected) {
            applyButtonColors()
        } else {
            clearButtonStyle()
        }
        itemToneCounter.setEnableAndRefresh(enable)
        itemToneButton.setDisabled(!enable)
    }

    override fun onQuantityChanged(newQuantity: Int) {
        // Dropping below 1 swaps back to the normal button, but buttonSelected is left as is, so a
        // later refreshViews decides again from it.
        if (newQuantity < 1) {
            applyNormalButtonStyle()
            this.toneSelector = SELECTOR_BUTTON
            updateControlVisibility()
        }
        this.quantity = newQuantity
    }

    // Reports the quantity field as last stored through onQuantityChanged or a setter.
    override fun onAdd() {
        itemToneListener?.onAdd(quantity)
    }

    override fun onSubtract() {
        itemToneListener?.onSubtract(quantity)
    }

    // A button press adds one and refreshes before reporting. Example: quantity 0 becomes 1, and
    // the listener gets 1.
    override fun onClick(view: View) {
        setQuantity(quantity + 1)
        itemToneListener?.onAdd(quantity)
    }

    fun setItemValue(tone: ToneModel) {
        Log.e(TAG, "[Tone Model] Key: " + tone.key + " - Selected: " + tone.hasQuantity())
        // With a URL, color and drawable are cleared so that updateImage, run in refreshViews,
        // does not overwrite the image Glide loads; without one, the previous color or drawable
        // stays.
        if (tone.urlImage != null) {
            this.toneColor = -1
            this.toneImage = null
        }
        loadImage(itemToneImage, tone.urlImage)
        this.nameToneText = tone.name
        this.quadrant = tone.options
        this.enable = tone.enable
        // A tone counts as selected when its model reports a quantity.
        this.buttonSelected = tone.hasQuantity()
        this.quantity = tone.quantity
        refreshViews()
    }

    fun setButtonSelected(selected: Boolean) {
        this.buttonSelected = selected
        refreshViews()
    }

    fun setNameToneText(nameTone: String) {
        this.nameToneText = nameTone
        refreshViews()
    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
        refreshViews()
    }

    fun setQuadrant(quadrant: Int) {
        this.quadrant = quadrant
        refreshViews()
    }

    fun setEnable(enable: Boolean) {
        this.enable = enable
        refreshViews()
    }

    // QUADRANT_BUTTON is the option count at or below which a tone always uses the button.
    companion object {
        private val TAG = ItemTone::class.java.simpleName

        private const val SELECTOR_BUTTON = 1
        private const val SELECTOR_COUNTER = 2
        private const val QUADRANT_BUTTON = 1
    }
}
