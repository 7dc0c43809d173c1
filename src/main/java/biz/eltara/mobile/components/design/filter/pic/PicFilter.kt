/*
 * A layout view inflated from pic_filter that shows a filter's text next to a delete button tinted
 * white. Clicks on that button go to picFilterListener. Both constructors inflate the layout
 * before wiring the button, because the button is looked up from the inflated views.
 */
package biz.eltara.mobile.components.design.filter.pic

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import biz.eltara.mobile.components.core.extensions.setTint
import biz.eltara.mobile.components.design.R
import kotlinx.android.synthetic.main.pic_filter.view.*

class PicFilter : LinearLayout {

    // When this is null, delete clicks do nothing.
    var picFilterListener: PicFilterListener? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.pic_filter, this)
        initDeleteButton()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.pic_filter, this)
        readAttributes(context, attrs)
        initDeleteButton()
    }

    private fun initDeleteButton() {
        btnDelete.setTint(Color.WHITE)
        btnDelete.setOnClickListener {
            picFilterListener?.onDeleteClicked()
        }
    }

    fun readAttributes(context: Context, attrs: AttributeSet) {

    }

    fun setTextFilter(text: String) {
        // This only changes the label; it doesn't touch the delete button or the listener.
        tvwFilter.text = text
    }

    interface PicFilterListener {

        fun onDeleteClicked()
    }
}
