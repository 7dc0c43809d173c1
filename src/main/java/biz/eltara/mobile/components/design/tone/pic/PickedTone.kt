/*
 * Shows the user's picked tones as a horizontal list inside a LinearLayout, using a
 * PickedTonesAdapter that initViews creates. setPickedTones hands a new list to the adapter, tells
 * the PickedToneListener, and then shows, hides or scrolls the list. Delete taps come back from
 * the adapter through adapterListener and are passed on to the listener by position. Both
 * constructors inflate the layout before initViews, so the list view and adapter exist before any
 * setter runs.
 */
package biz.eltara.mobile.components.design.tone.pic

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.tone.model.ToneModel
import biz.eltara.mobile.components.design.tone.pic.adapter.ItemClickListener
import biz.eltara.mobile.components.design.tone.pic.adapter.PickedTonesAdapter
import kotlinx.android.synthetic.main.picked_tone.view.*

class PickedTone : LinearLayout {

    companion object {
        private val TAG = PickedTone::class.java.simpleName
    }

    // Starts as gray_1; the XML constructor may replace it before initViews paints it onto the
    // list background.
    var bgdColor = ContextCompat.getColor(context, R.color.gray_1)
    private lateinit var pickedTonesAdapter: PickedTonesAdapter
    var pickedTonesListener: PickedToneListener? = null


    // Only passes on the deleted position and a change notice; the adapter's items stay as they
    // are here, and the list is shown or hidden again without scrolling.
    private val adapterListener = object : ItemClickListener {
        override fun onItemDeleted(position: Int) {
            pickedTonesListener?.onToneRemoved(position)
            pickedTonesListener?.onTonesChanged()
            updateVisibility(false)
        }
    }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.picked_tone, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.picked_tone, this)
        readAttributes(context, attrs)
        initViews()
    }

    // The default for the attribute is the current bgdColor, so a missing attribute keeps gray_1;
    // recycle is in finally so the TypedArray is released even if reading fails.
    fun readAttributes(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.PickedTone, 0, 0)
            .apply {
                try {
                    bgdColor = getColor(
                        R.styleable.PickedTone_picked_tone_background_color,
                        bgdColor
                    )
                } finally {
                    recycle()
                }
            }
    }


    fun initViews() {
        pickedTonesAdapter = PickedTonesAdapter(adapterListener)
        setupRecyclerView()
        setupBackground(bgdColor)
    }

    private fun setupRecyclerView() {
        rvwPickedTone.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvwPickedTone.setHasFixedSize(true)
        rvwPickedTone.adapter = pickedTonesAdapter
    }

    fun setItemTextVisible(boolean: Boolean) {
        pickedTonesAdapter.setTextVisible2(boolean)
    }

    fun setTotalSize(size: Int) {
        pickedTonesAdapter.totalSize = size
    }

    fun setPlusVisible(boolean: Boolean) {
        pickedTonesAdapter.setPlusVisible2(boolean)
    }

    private fun setupBackground(nbgColor: Int) {
        bgdColor = nbgColor
        rvwPickedTone.setBackgroundColor(nbgColor)
    }

    fun setPickedTones(pickedTones: ArrayList<ToneModel>) {
        pickedTonesAdapter.items = pickedTones
        pickedTonesListener?.onTonesChanged()
        updateVisibility()
    }

    // When totalSize is above zero the adapter reports totalSize slots, so the list stays visible
    // even with no items; otherwise, for example with 4 items, it scrolls to position 3 unless
    // setVisible is false.
    private fun updateVisibility(setVisible: Boolean = true) {
        if (pickedTonesAdapter.itemCount > 0) {
            rvwPickedTone.visibility = View.VISIBLE
            if (pickedTonesAdapter.totalSize == 0 && setVisible)
                rvwPickedTone
                    .scrollToPosition(pickedTonesAdapter.itemCount - 1)
        } else rvwPickedTone.visibility = View.GONE
    }

    interface PickedToneListener {
        fun onTonesChanged()
        fun onToneRemoved(position: Int)
    }
}
