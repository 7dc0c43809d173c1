/*
 * Wraps an inflated checkbox layout into a terms-acceptance control with an inline error row. The
 * constructors that take attributes read the error text and then inflate the layout into this
 * view, and onFinishInflate wires the checkbox and the terms button to the optional
 * OnActionListener. The accepted field follows the checkbox through its change listener, and
 * validateAccepted shows the stored error while the box is unchecked.
 */
package biz.eltara.maquillador.core.functional.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import biz.eltara.maquillador.R

class CustomCheckBoxView : LinearLayout {
    /**
     * Setting the box to the given value fires the change listener first. The given value is assigned afterwards, so
     * it overrides what the listener stored.
     */
    fun setAccepted(accepted: Boolean) {
        val cbTerm = findViewById<View>(R.id.checkBoxAcceptTerms) as CheckBox
        cbTerm.isChecked = accepted
        this.accepted = accepted
    }

    /**
     * Used only while reading attributes; it is recycled right after, so it must not be read
     * again.
     */
    private var attributes: TypedArray? = null
    private var accepted = false
    private var actionListener: OnActionListener? = null
    /**
     * Comes from index 0 of the CustomCheckBoxView styleable, and stays null when the XML does not
     * set it.
     */
    private var errorMessage: String? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readStyledAttributes(context, attrs)
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readStyledAttributes(context, attrs)
        inflateLayout(context)
    }

    /**
     * Attaches the layout's children directly to this LinearLayout, so the later findViewById
     * lookups for the checkbox, error row and terms button search inside it.
     */
    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.checkbox_maquillador, this)
    }

    private fun readStyledAttributes(context: Context, attrs: AttributeSet) {
        attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBoxView)
        errorMessage = attributes!!.getString(0)
        attributes!!.recycle()
    }

    /**
     * Runs after XML inflation, when the checkbox and terms button already exist. Checking the box
     * hides a shown error, but unchecking leaves the error row as it is.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val cbTerm = findViewById<View>(R.id.checkBoxAcceptTerms) as CheckBox
        cbTerm.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, is_Checked : Boolean) {
                accepted = is_Checked
                if (actionListener != null) {
                    actionListener!!.onAcceptChanged(is_Checked)
                }
                if (is_Checked) {
                    hideError()
                }
            }
        })
        val btnTerms = findViewById<View>(R.id.btnTerm) as TextView
        btnTerms.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (actionListener != null) {
                    actionListener!!.onTermsClicked()
                }
            }
        })
    }

    /**
     * Returns the accepted field, not the checkbox state; they match because the change listener
     * keeps them in step. An unchecked box shows errorMessage, so the error attribute must be set
     * in XML or the non-null assertion throws.
     */
    fun validateAccepted() : Boolean {
        val cbTerm = findViewById<View>(R.id.checkBoxAcceptTerms) as CheckBox
        if (!cbTerm.isChecked) {
            setError(errorMessage!!)
        }
        return accepted
    }

    fun setError(resource: Int) {
        showError()
        if (findViewById<View>(R.id.tvError) != null) {
            val tvError = (findViewById<View>(R.id.tvError) as TextView)
            tvError.setText(resource)
        }
    }

    /**
     * INVISIBLE keeps the row's space in the layout, so showing and hiding the error does not move
     * the views around it.
     */
    fun hideError() {
        (findViewById<View>(R.id.llError) as LinearLayout).visibility = View.INVISIBLE
    }

    /**
     * Replays the slide_down animation on every call, even when the row is already visible.
     */
    private fun showError() {
        (findViewById<View>(R.id.llError) as LinearLayout).visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        findViewById<LinearLayout>(R.id.llError).startAnimation(anim)
    }

    fun setError(title: String) {
        showError()
        if (findViewById<View>(R.id.tvError) != null) {
            val tvError = (findViewById<View>(R.id.tvError) as TextView)
            tvError.text = title
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnActionListener(listener: OnActionListener) {
        this.actionListener = listener
    }

    interface OnActionListener {
        fun onAcceptChanged(accepted: Boolean)
        fun onTermsClicked()
    }
}
