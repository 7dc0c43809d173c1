/*
 * Horizontal white row showing a title, an optional subtitle and a tinted clickable icon, inflated
 * from offer_title_sub. Each constructor first fills the style fields with defaults, the XML
 * constructor then lets styled attributes override them, and refreshViews pushes the whole state
 * into the child views. Every public setter stores one value and calls refreshViews again, so all
 * three parts and the click handler are re-applied on any change. Taps on the icon are forwarded
 * to offerTitleSubListener.
 */
package biz.eltara.mobile.components.design.tone

import android.content.Context
import android.graphics.Typeface
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import biz.eltara.mobile.components.core.extensions.setTint
import biz.eltara.mobile.components.core.style.TextStyler
import biz.eltara.mobile.components.design.R
import kotlinx.android.synthetic.main.offer_title_sub.view.*

/**
 * Componente que contiene un titulo, un subtitulo y un icono clickeable
 */
class OfferTitleSub : LinearLayout {

    // Read at click time, so it can be set or replaced after construction; while it is null a tap
    // does nothing.
    var offerTitleSubListener: OnOptionClickListener? = null
    // Property initializers run before either constructor body, so both fonts are loaded once and
    // shared by bindTitle and bindSubTitle; either may be null, and applyStyle receives it as is.
    val typefaceRegular: Typeface? = ResourcesCompat.getFont(context, R.font.lato_regular)
    val typefaceBold: Typeface? = ResourcesCompat.getFont(context, R.font.lato_bold)

    // Helper para aplicar todo el estilo del texto en los textview
    var stylesHelper: TextStyler

    // Style state read by the bind methods; the constructors set the defaults and, for XML,
    // readStyledAttributes overrides them.
    internal var titleText: String? = null
    @ColorInt
    internal var titleColor = ContextCompat.getColor(context, R.color.black)
    internal var titleSize: Float = 0.toFloat()
    internal var titleBold: Boolean = false
    internal var subTitleText: String? = null
    @ColorInt
    internal var subTitleColor: Int = 0
    internal var subTitleSize: Float = 0.toFloat()
    internal var subTitleBold: Boolean = false
    @DrawableRes
    internal var icon: Int = 0
    @ColorInt
    internal var iconColor: Int = 0
    internal var iconSize: Float = 0.toFloat()

    constructor(context: Context) : super(context) {
        // Por default el titulo estara en negrita
        titleSize = context.resources.getDimension(R.dimen.offer_title_sub_default_title_size)
        titleBold = true
        // Por default el subtitulo tendra el color negro
        subTitleColor = ContextCompat.getColor(context, R.color.black)
        subTitleSize = context.resources.getDimension(R.dimen.offer_title_sub_default_subtitle_size)
        // Por default el icono sera el de cerrar y su color sera negro
        icon = R.drawable.ic_comp_close
        iconColor = ContextCompat.getColor(context, R.color.black)
        iconSize = context.resources.getDimension(R.dimen.offer_title_sub_default_size_icon)
        stylesHelper = TextStyler(context)
        // The layout must be inflated before refreshViews, because the bind methods reach
        // tvwTitle, tvwSubTitle and imgOption through the inflated children.
        LinearLayout.inflate(context, R.layout.offer_title_sub, this)
        refreshViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Por default el titulo estara en negrita
        titleSize = context.resources.getDimension(R.dimen.offer_title_sub_default_title_size)
        titleBold = true
        // Por default el subtitulo tendra el color negro
        subTitleColor = ContextCompat.getColor(context, R.color.black)
        subTitleSize = context.resources.getDimension(R.dimen.offer_title_sub_default_subtitle_size)
        // Por default el icono sera el de cerrar y su color sera negro
        icon = R.drawable.ic_comp_close
        iconColor = ContextCompat.getColor(context, R.color.black)
        iconSize = context.resources.getDimension(R.dimen.offer_title_sub_default_size_icon)
        stylesHelper = TextStyler(context)
        LinearLayout.inflate(context, R.layout.offer_title_sub, this)
        // Runs after the defaults are assigned so each one is the fallback for its missing
        // attribute, and before refreshViews so the XML values are what gets drawn.
        readStyledAttributes(context, attrs)
        refreshViews()
    }

    /**
     * Obtiene valores desde el atributo de XML
     * Estos atributos pueden ser pasados desde el XML
     */
    private fun readStyledAttributes(context: Context, set: AttributeSet) {
        val array = context.obtainStyledAttributes(set, R.styleable.OfferTitleSub, 0, 0)
        try {
            // Text attributes have no fallback: getString returns null when the attribute is
            // absent, which leaves the title text untouched and hides the subtitle.
            titleText = array.getString(R.styleable.OfferTitleSub_offer_title_sub_title_text)
            titleColor = array.getColor(R.styleable.OfferTitleSub_offer_title_sub_title_color, titleColor)
            titleBold = array.getBoolean(R.styleable.OfferTitleSub_offer_title_sub_title_bold, titleBold)
            titleSize = array.getDimension(R.styleable.OfferTitleSub_offer_title_sub_title_size, titleSize)
            subTitleText = array.getString(R.styleable.OfferTitleSub_offer_title_sub_subtitle_text)
            subTitleColor = array.getColor(R.styleable.OfferTitleSub_offer_title_sub_subtitle_color, subTitleColor)
            subTitleSize = array.getDimension(R.styleable.OfferTitleSub_offer_title_sub_subtitle_size, subTitleSize)
            subTitleBold = array.getBoolean(R.styleable.OfferTitleSub_offer_title_sub_subtitle_bold, subTitleBold)
            icon = array.getResourceId(R.styleable.OfferTitleSub_offer_title_sub_icon, icon)
            iconColor = array.getColor(R.styleable.OfferTitleSub_offer_title_sub_icon_color, iconColor)
            iconSize = array.getDimension(R.styleable.OfferTitleSub_offer_title_sub_icon_size, iconSize)
        } finally {
            // The TypedArray is recycled even if one of the reads throws.
            array.recycle()
        }
    }

    /**
     * Costruimos la vista jeje
     */
    private fun refreshViews() {
        // Orientation and the white background are re-applied on every refresh, so setting them
        // from outside is overwritten by the next setter call.
        orientation = LinearLayout.HORIZONTAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        bindTitle()
        bindSubTitle()
        bindIcon()
        bindOptionClick()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        // Whatever size the caller passes is replaced in the same params object: width always
        // fills the parent and height wraps the content.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        requestLayout()
    }

    /**
     * Configura el click en la opción
     */
    private fun bindOptionClick() {
        imgOption.setOnClickListener {
            offerTitleSubListener?.onOptionClick()
        }
    }

    /**
     * Configura el titulo con sus colores,estilos,tamaños
     */
    private fun bindTitle() {
        val typeface = if (titleBold) typefaceBold else typefaceRegular
        stylesHelper.applyStyle(tvwTitle, typeface, titleColor, titleSize)

        // A null title leaves any text already in tvwTitle in place.
        titleText?.apply {
            tvwTitle.text = this
        }
    }

    /**
     * Configura el subtitulo con sus colores, tamaños
     */
    private fun bindSubTitle() {
        val typeface = if (subTitleBold) typefaceBold else typefaceRegular
        stylesHelper.applyStyle(tvwSubTitle, typeface, subTitleColor, subTitleSize)
        // A null or empty subtitle is set to GONE, so a title-only row takes no subtitle space;
        // setSubTitle("") hides it again.
        if (subTitleText == null || subTitleText!!.isEmpty()) {
            tvwSubTitle.visibility = GONE
        } else {
            tvwSubTitle.visibility = VISIBLE
            tvwSubTitle.text = subTitleText
        }
    }

    /**
     * Configura el icono y su color
     */
    private fun bindIcon() {
        // Both steps run on every refresh, so changing only the color still reloads the drawable
        // from icon.
        imgOption.setTint(iconColor)
        imgOption.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    fun setTitle(text: String) {
        titleText = text
        refreshViews()
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleColor = color
        refreshViews()
    }

    fun setTitleBold(bold: Boolean) {
        titleBold = bold
        refreshViews()
    }

    // The Int is stored as a Float unchanged, e.g. setTitleSize(18) gives 18f, which applyStyle
    // receives the same way as the resource dimensions read in the constructors.
    fun setTitleSize(size: Int) {
        titleSize = size.toFloat()
        refreshViews()
    }

    fun setSubTitle(text: String) {
        subTitleText = text
        refreshViews()
    }

    fun setSubTitleColor(@ColorInt color: Int) {
        subTitleColor = color
        refreshViews()
    }

    fun setSubTitleBold(bold: Boolean) {
        subTitleBold = bold
        refreshViews()
    }

    fun setSubTitleSize(size: Int) {
        subTitleSize = size.toFloat()
        refreshViews()
    }

    fun setIcon(icon: Int) {
        this.icon = icon
        refreshViews()
    }

    fun setIconColor(@ColorInt color: Int) {
        iconColor = color
        refreshViews()
    }

    fun setIconSize(size: Float) {
        iconSize = size
        refreshViews()
    }

    interface OnOptionClickListener {
        fun onOptionClick()
    }
}
