/*
 * Horizontal card, built from the pictone layout, that shows a tone's title and picture, a
 * circular close icon and a plus icon. Both constructors fill the colour and size fields from
 * resources, inflate the layout into this view and then call applyStyles. The XML constructor
 * first overrides the title size, the title, icon and border colours from PicTone attributes.
 * Callers then set content with setTitleAndImage, choose a border with setBorder and show or hide
 * parts with the visibility setters. A tap on the delete button is passed to picToneListener.
 */
package biz.eltara.mobile.components.design.tone.pic

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import biz.eltara.mobile.components.core.style.TextStyler
import biz.eltara.mobile.components.design.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class PicTone : LinearLayout {
    var strokeColor = 0
    var iconColor = 0
    var borderSize = 0
    var borderIconSize = 0
    var borderColor = 0

    /**
     * Property initializers run before either constructor body, so the font and the default title
     * size are read through the context already passed to super.
     */
    val typefaceRegular = ResourcesCompat.getFont(context, R.font.lato_regular)
    /**
     * Set only by the attribute constructor; it stays null when the view is built from code.
     */
    var mContext: Context? = null
    val textStyle = typefaceRegular
    var toneBackgroundColor = 0
    var titleColor = 0
    /**
     * Resource default; loadAttributes may replace it before applyStyles reads it.
     */
    var titleSize = context.resources.getDimension(R.dimen.pictone_title_size)
    var picToneListener: PicToneListener? = null
    var stylesHelper: TextStyler

    /**
     * Constructor for use from code: it loads no attributes, so every style field keeps its
     * resource default.
     */
    constructor(context: Context) : super(context) {
        strokeColor = ContextCompat.getColor(context, R.color.white)
        iconColor = ContextCompat.getColor(context, R.color.gray_4)
        borderSize = resources.getDimensionPixelSize(R.dimen.pictone_border_size)
        borderIconSize = resources.getDimensionPixelSize(R.dimen.pictone_border_icon_size)
        borderColor = ContextCompat.getColor(context, R.color.gray_3)
        toneBackgroundColor = ContextCompat.getColor(context, R.color.white)
        titleColor = ContextCompat.getColor(context, R.color.black)
        stylesHelper = TextStyler(context)
        View.inflate(context, R.layout.pictone, this)
        applyStyles()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        strokeColor = ContextCompat.getColor(context, R.color.white)
        iconColor = ContextCompat.getColor(context, R.color.gray_4)
        borderSize = resources.getDimensionPixelSize(R.dimen.pictone_border_size)
        borderIconSize = resources.getDimensionPixelSize(R.dimen.pictone_border_icon_size)
        borderColor = ContextCompat.getColor(context, R.color.gray_3)
        toneBackgroundColor = ContextCompat.getColor(context, R.color.white)
        titleColor = ContextCompat.getColor(context, R.color.black)
        stylesHelper = TextStyler(context)
        this.mContext = context
        View.inflate(context, R.layout.pictone, this)
        // Must run before applyStyles, which reads titleSize, titleColor and iconColor;
        // borderColor is read later, by setBorder.
        loadAttributes(context, attrs)
        applyStyles()
    }

    /**
     * Each lookup falls back to the field's current value, the resource default set just before.
     * The typed array is recycled in finally even if a lookup throws.
     */
    fun loadAttributes(context: Context, attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PicTone, 0, 0)
        try {
            titleSize = attributes.getDimension(R.styleable.PicTone_pictone_title_size, titleSize)
            titleColor = attributes.getColor(R.styleable.PicTone_pictone_title_color, titleColor)
            iconColor = attributes.getColor(R.styleable.PicTone_pictone_icon_color, iconColor)
            borderColor = attributes.getColor(R.styleable.PicTone_pictone_border_color, borderColor)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Needs the inflated layout: it finds titletext here, and setIconClose and setupListeners look
     * up their own views.
     */
    fun applyStyles() {
        orientation = HORIZONTAL
        val title = findViewById<TextView>(R.id.titletext)
        stylesHelper.applyStyle(title, textStyle, titleColor, titleSize)
        setIconClose(iconColor)
        setupListeners()
    }

    /**
     * Builds a new rectangle filled with toneBackgroundColor and sets it as the picture's
     * background, so each call replaces the earlier border.
     */
    fun setBorder(tipo: Int) {
        val gd = GradientDrawable()
        // Sizes are fixed dp values turned into pixels with the system display density. In
        // setStroke below, the 1 dp value is the line width, the 6 dp value the dash length and
        // the 5 dp value the gap; at density 2.0 they become 2, 12 and 10 pixels.
        val dashWidth = Math.round(1 * Resources.getSystem().displayMetrics.density)
        val dashGap = Math.round(6 * Resources.getSystem().displayMetrics.density).toFloat()
        val x = Math.round(5 * Resources.getSystem().displayMetrics.density).toFloat()

        gd.shape = GradientDrawable.RECTANGLE
        gd.setColor(toneBackgroundColor)
        // Type 1 draws a dashed border, any other value a solid one
        when (tipo) {
            1 -> {
                gd.setStroke(dashWidth, borderColor, dashGap, x)
            }
            else -> {
                // The solid stroke uses the borderSize dimension and borderColor, which the XML
                // attribute may have changed.
                gd.setStroke(borderSize, borderColor)
            }
        }
        val image = findViewById<ImageView>(R.id.imageSelector)
        image.background = gd
    }

    /**
     * GONE takes the view out of the layout, so the row closes up instead of leaving a blank
     * space.
     */
    fun setPlusVisible(visible: Boolean) {
        if (visible) {
            findViewById<ImageView>(R.id.icnPlus).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.icnPlus).visibility = View.GONE
        }
    }

    fun setTextVisible(visible: Boolean) {
        if (visible) {
            findViewById<TextView>(R.id.titletext).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.titletext).visibility = View.GONE
        }
    }

    fun setDeleteButtonVisible(visible: Boolean) {
        if (visible) {
            findViewById<LinearLayout>(R.id.btnSelector).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.btnSelector).visibility = View.GONE
        }
    }

    /**
     * Stores the colour on the field. It then builds an oval filled with that colour and outlined
     * in strokeColor at borderIconSize, and sets it as the icon view's background. The close
     * drawable drawn on top is tinted white with SRC_ATOP; if getDrawable returns null, the tint
     * is skipped.
     */
    fun setIconClose(color: Int) {
        iconColor = color
        val shape = GradientDrawable()
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_comp_close)
        shape.shape = GradientDrawable.OVAL
        shape.setColor(iconColor)
        shape.setStroke(borderIconSize, strokeColor)

        val image = findViewById<ImageView>(R.id.iconSelector)
        val iconShape = findViewById<ImageView>(R.id.iconSelector)
        iconShape.background = shape
        icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        image.setImageDrawable(icon)

    }

    /**
     * The title is set at once, while the picture loads asynchronously through loadImage; a null
     * url clears the picture.
     */
    fun setTitleAndImage(title: String, url: String?) {
        findViewById<TextView>(R.id.titletext).text = title
        val imageView = findViewById<ImageView>(R.id.imageSelector)
        loadImage(imageView, url)
    }

    private fun loadImage(imageView: ImageView,
                          url: String?) {
        // With a url, the placeholder shows at once and also serves as the error image. Without a
        // url, only the elvis branch runs and the picture is cleared.
        url?.let {
            val placeholder = ContextCompat.getDrawable(context, R.drawable.ic_comp_tone_sin_image)
            // RESOURCE keeps only the decoded image in the disk cache, not the source data.
            val options = RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            imageView.setImageDrawable(placeholder)

            val listener = object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                             dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // Returning true tells Glide the result was handled, so Glide does not set the
                    // image. That happens only when the view holds no drawable. Otherwise false
                    // lets Glide show the image with the cross-fade.
                    if (imageView.drawable == null) {
                        imageView.setImageDrawable(null)
                        return true
                    }
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?,
                                          target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    // Returning true stops Glide from handing the failure to the target, so the
                    // view keeps what it already shows.
                    return true
                }
            }

            // into binds the request to this ImageView, and Glide cancels any earlier request on
            // the same view, so rebinding with a new url does not show a stale image.
            Glide.with(context)
                    .load(it)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(listener)
                    .into(imageView)
        } ?: imageView.setImageDrawable(null)
    }

    /**
     * picToneListener is read at click time, so it can be set after construction; while it is
     * null, taps do nothing.
     */
    private fun setupListeners() {
        val delButton = findViewById<LinearLayout>(R.id.btnSelector)
        delButton.setOnClickListener {
            picToneListener?.onClick2()
        }
    }

    /**
     * Implemented by the host to learn that the delete button was tapped.
     */
    interface PicToneListener {
        fun onClick2()
    }
}
