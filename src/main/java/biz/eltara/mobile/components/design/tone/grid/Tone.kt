/*
 * A selectable grid cell that shows an image loaded from a URL and, when selected, draws a
 * rectangular stroke border over it, forwarding container clicks to a listener. Both constructors
 * set the border colour and size from resources before inflating the layout. The XML constructor
 * then overrides those values from styled attributes. Each constructor ends with updateSelection,
 * which shows or hides the border view and binds the click listener. The border setters re-run
 * updateSelection so their new values are drawn.
 */
package biz.eltara.mobile.components.design.tone.grid

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.support.v4.content.ContextCompat
import biz.eltara.mobile.components.design.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.tone.view.*

class Tone : FrameLayout {

    // Read by updateSelection; the XML attribute can set it before the first update.
    var selectedItem: Boolean = false
    var borderColorSelected: Int = 0
    // Holds pixels as returned by getDimension and is truncated when the stroke is built, so 2.7
    // draws a 2-pixel border.
    var borderSizeSelected: Float = 0F
    var tonePlaceHolder: Drawable? = null
    // Checked when a click happens rather than when the listener is bound, so a listener set after
    // construction still receives clicks.
    var toneSelectListener: ToneSelectListener? = null

    constructor(context: Context) : super(context) {
        borderColorSelected = ContextCompat.getColor(
                context,
                R.color.black
        )
        borderSizeSelected = context.resources.getDimension(R.dimen.tone_default_border_size_selected_item)
        inflate(context, R.layout.tone, this)
        updateSelection()
    }

    // Defaults are assigned before readAttributes so they act as fallbacks for any attribute
    // missing from the XML.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.borderColorSelected = ContextCompat.getColor(context, R.color.black)
        this.borderSizeSelected = context.resources.getDimension(R.dimen.tone_default_border_size_selected_item)
        inflate(context, R.layout.tone, this)
        readAttributes(context, attrs)
        updateSelection()
    }

    private fun updateSelection() {
        if (this.selectedItem) {
            this.applySelectedBorder()
            this.vwSelected.visibility = View.VISIBLE
        } else {
            this.vwSelected.visibility = View.GONE
        }

        // setOnClickListener replaces the previous listener, so repeated updates leave one click
        // handler on flContainer.
        this.bindClickListener()
    }

    private fun bindClickListener() {
        flContainer.setOnClickListener({ view: View? ->
            if (this.toneSelectListener != null) {
                // Passes the clicked flContainer, not this Tone, to the listener.
                this.toneSelectListener!!.onSelect(view!!)
            }
        })
    }

    private fun applySelectedBorder() {
        // A fresh drawable on each call picks up the current stroke width and colour.
        val border = GradientDrawable()
        border.shape = GradientDrawable.RECTANGLE
        border.setStroke(this.borderSizeSelected.toInt(), this.borderColorSelected)
        this.vwSelected.background = border
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Tone, 0, 0)
        try {
            borderColorSelected = typedArray.getColor(R.styleable.Tone_tone_border_color_selected, this.borderColorSelected)
            borderSizeSelected = typedArray.getDimension(R.styleable.Tone_tone_border_size_selected, this.borderSizeSelected)
            selectedItem = typedArray.getBoolean(R.styleable.Tone_tone_selected_item, selectedItem)
        } finally {
            // Recycling in finally returns the typed array even if a read throws.
            typedArray.recycle()
        }
    }

    fun setBorderColor(color: Int) {
        this.borderColorSelected = color
        this.updateSelection()
    }

    // Takes whole pixels, unlike the float read from resources.
    fun setBorderSize(size: Int) {
        this.borderSizeSelected = size.toFloat()
        this.updateSelection()
    }

    // A null URL leaves the current image unchanged; the same placeholder shows while loading and
    // on failure, and RESOURCE caches the decoded result on disk.
    fun setImage(urlImage: String?) {
        if (urlImage != null) {
            val placeholder = ContextCompat.getDrawable(context, R.drawable.ic_comp_tone_sin_image)
            val options = RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            Glide.with(this.context)
                    .load(urlImage)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this.ivwTone)
        }
    }


    interface ToneSelectListener {

        fun onSelect(view: View)
    }
}
