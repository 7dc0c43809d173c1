/*
 * A profile text field built on LinearLayout that inflates its own layout, reads its settings from
 * XML attributes, and checks the typed text against a validation type. The constructor stores the
 * attribute values and inflates the child views; onFinishInflate then attaches a text watcher and
 * applies the hint, error text, input type and IME option. On each edit the watcher revalidates
 * the text and sets the text color by comparing it with the value last passed to setText. It then
 * notifies the listener. Errors appear in a panel that slides down and turn the underline to the
 * error color; hideError reverses both.
 */
package biz.eltara.maquillador.core.functional.components

import android.content.Context
import android.content.res.TypedArray
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import biz.eltara.maquillador.R

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.edit_text_profile.view.*

class CustomEditTextProfile : LinearLayout {

    private var hint: String? = null
    // Baseline for hasChanged, set only by setText; while null, hasChanged always returns false.
    private var originalText: String? = null
    // Chooses the validator in validate: "code", "name", "email" or "phone"; any other value,
    // including null, always passes.
    private var validationType: String? = null
    private var errorText: String? = null
    // Holds -1 when the attribute is absent, and setInputType leaves the layout's own input type
    // in that case.
    private var inputType: Int? = null
    private var required: Boolean = false
    private var showError: Boolean = false
    private var imeNext: Boolean = false
    // Recycled at the end of readAttributes, so it must not be read after that.
    private var attributes: TypedArray? = null

    private var editListener: OnEditProfileListener? = null

    // Called after every text change with this view and the current hasChanged result.
    interface OnEditProfileListener {
        fun onEditChanged(editText: View, hasChanges: Boolean)
    }

    companion object {}

    constructor(context: Context) : super(context)

    // The attributes are stored before inflation so that onFinishInflate can apply them to the
    // inflated child views.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.readAttributes(context, attrs)
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.readAttributes(context, attrs)
        inflateLayout(context)
    }

    // Inflates edit_text_profile with this view as the root, so etTitle, tvError, llError, tint
    // and the other child views become its children.
    private fun inflateLayout(context: Context) {
        with(context) {
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.edit_text_profile, this@CustomEditTextProfile)
        }
    }

    // Reads the values by fixed index from the CustomEditText styleable array. A missing string
    // gives null and a missing boolean gives false.
    private fun readAttributes(context: Context, attributeSet: AttributeSet) {
        this.attributes =
                context.obtainStyledAttributes(
                    attributeSet,
                    R.styleable.CustomEditText
                )

        this.hint = this.attributes!!.getString(5)
        this.validationType =
                this.attributes!!.getString(7)
        this.errorText = this.attributes!!.getString(3)
        this.inputType = this.attributes!!.getInt(0, -1)
        this.showError =
                this.attributes!!.getBoolean(4, false)
        this.required =
                this.attributes!!.getBoolean(6, false)
        this.imeNext =
                this.attributes!!.getBoolean(1, false)

        this.attributes!!.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Email text is not checked while the user types, and any shown error is simply
            // hidden. Other types validate with showErrors false: empty text hides the error, but
            // invalid characters still show one.
            override fun afterTextChanged(editable: Editable?) {
                if (this@CustomEditTextProfile.validationType != "email") {
                    this@CustomEditTextProfile.validate(false)
                }else {
                    this@CustomEditTextProfile.hideError()
                }

                // For example, if setText set "Ana" and the user types "Anab", the edit color is
                // used; deleting back to "Ana" restores the no-edit color.
                if (this@CustomEditTextProfile.hasChanged())
                    etTitle.setTextColor(ContextCompat.getColor(context, R.color.text_profile_edit))
                else
                    etTitle.setTextColor(ContextCompat.getColor(context, R.color.text_profile_noedit))

                this@CustomEditTextProfile.editListener?.onEditChanged(
                    this@CustomEditTextProfile,
                    this@CustomEditTextProfile.hasChanged()
                )

            }
        })

        if (!TextUtils.isEmpty(this.hint)) {
            this.etInputLayout.hint = this.hint
        }


        if (!TextUtils.isEmpty(this.errorText)) {
            this.tvError.text = this.errorText
        }

        this.setInputType(this.inputType)

        if (!showError) {
            hideError()
        } else {
            this.llError.visibility = View.VISIBLE
        }

        // A true flag sets the keyboard action to DONE.
        if (this.imeNext) {
            this.etTitle.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    // If showErrors is true but no error text was configured, the error display is left as it is.
    private fun updateError(showErrors: Boolean) {
        if (showErrors) {
            this.errorText?.let { this.showError(it) }
        } else {
            this.hideError()
        }
    }

    // Empty text only shows the configured error when showErrors is set, while non-alphanumeric
    // text always shows the character error. The method returns true only for non-empty
    // alphanumeric text.
    private fun validateCode(s: String, showErrors: Boolean): Boolean {

        if (s.length == 0) {
            this.updateError(showErrors)
            return false
        } else if (!this.isAlphanumeric(s)) {
            this.showError(R.string.all_error_character)
            return false
        }

        this.hideError()

        return true
    }

    private fun validateName(s: String, showErrors: Boolean): Boolean {

        if (s.length == 0) {
            this.updateError(showErrors)
            return false
        } else if (!this.isAlphabetic(s)) {
            this.showError(R.string.all_error_character)
            return false
        }


        this.hideError()


        return true
    }

    // Checks the format with the platform's Patterns.EMAIL_ADDRESS matcher.
    private fun validateEmail(s: String, showErrors: Boolean): Boolean {
        if (s.length == 0) {
            this.updateError(showErrors)
            return false
        } else if (!isValidEmail(s)) {
            this.showError(R.string.login_bad_format_email)
            return false
        }

        this.hideError()

        return true
    }

    private fun validatePhone(s: String, showErrors: Boolean): Boolean {
        if (s.length == 0) {
            this.updateError(showErrors)
            return false
        } else if (!this.isNumeric(s)) {
            this.showError(R.string.all_error_character)
            return false
        }

        this.hideError()

        return true
    }

    fun hasChanged(): Boolean {

        val s = etTitle.text.toString()

        if(originalText != null)
        return originalText != s

        return false
    }

    // Each validator also updates the error panel as a side effect. An unmatched type returns true
    // without touching the panel.
    fun validate(showErrors: Boolean): Boolean {

        val s = etTitle.text.toString()

        when (this.validationType) {
            "code" -> return this.validateCode(s, showErrors)
            "name" -> return this.validateName(s, showErrors)
            "email" -> return this.validateEmail(s, showErrors)
            "phone" -> return this.validatePhone(s, showErrors)
        }

        return true
    }

    fun setTitle(resId: Int) {
        if (this@CustomEditTextProfile.tvTitle != null) {
            this@CustomEditTextProfile.tvTitle.setText(resId)
        }
    }

    fun setTitle(title: String) {
        if (this@CustomEditTextProfile.tvTitle != null) {
            this@CustomEditTextProfile.tvTitle.text = title
        }
    }

    // Does nothing when the same message is already on screen, so repeated validation on each
    // keystroke does not restart the slide-down animation; showErrors = true forces it to replay.
    fun showError(resId: Int, showErrors: Boolean = false) {
        if (this.tvError.text != context.getString(resId) || showErrors) {

            showErrorView()

            if (this@CustomEditTextProfile.tvError != null) {
                this@CustomEditTextProfile.tvError.setText(resId)
            }

            this.setLineBottomEditText(R.color.line_botton_color_error)
        }

    }

    fun showError(text: String,showErrors: Boolean = false) {
        if (this.tvError.text != text || showErrors) {

            showErrorView()

            if (this@CustomEditTextProfile.tvError != null) {
                this@CustomEditTextProfile.tvError.text = text
            }

            this.setLineBottomEditText(R.color.line_botton_color_error)
        }

    }

    // INVISIBLE keeps the panel's space in the layout. Clearing the text makes the next showError
    // pass its same-message check.
    fun hideError() {
        this.llError.visibility = View.INVISIBLE
        this.tvError.text = ""
        this.setLineBottomEditText(R.color.line_botton_color_ok)
    }

    private fun showErrorView() {
        this.llError.visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)

        this@CustomEditTextProfile.llError.startAnimation(animation)
    }

    fun getText(): String {
        return this.etTitle.text.toString()
    }

    // The baseline is stored before etTitle.setText because that call fires the watcher, which
    // then sees no change and uses the no-edit color. The underline ends in the ok color.
    fun setText(text: String) {
        originalText = text
        this.setLineBottomEditText(R.color.line_botton_color_error)
        this.setLineBottomEditText(R.color.line_botton_color_ok)
        this.etTitle.setText(text)

    }

    // A negative value, such as the -1 default, leaves the input type from the layout unchanged.
    private fun setInputType(inputType: Int?) {
        if (inputType!! >= 0) {
            this.etTitle.inputType = inputType
        }
    }

    // Matches one or more ASCII letters, characters in the Á-Ź and á-ź code point ranges, ñ, Ñ or
    // spaces, so the empty string fails. The code point ranges also contain × and ÷, so those two
    // are rejected separately.
    fun isAlphabetic(s: String): Boolean {
        val match = "[A-Za-zÁ-Źá-ź" + "ñÑ" + " " + "]+"
        return Pattern.compile(match).matcher(s).matches() && !s.contains("÷") && !s.contains("×")
    }

    // Uses the same letter set plus ASCII digits; the empty string fails.
    fun isAlphanumeric(s: String): Boolean {
        val match = "[A-Za-zÁ-Źá-ź" + "0-9" + "ñÑ" + " " + "]+"
        return Pattern.compile(match).matcher(s).matches()
    }

    // Only ASCII digits pass, so "+34 600" fails because of the plus sign and the space.
    private fun isNumeric(s: String): Boolean {
        val match = "[0-9]+"
        return Pattern.compile(match).matcher(s).matches()
    }

    private fun isValidEmail(target: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(target)
            .matches()
    }

    fun setOnEditProfileListener(listener: OnEditProfileListener) {
        this.editListener = listener
    }

    // Colors the underline by setting the background resource of the tint view.
    private fun setLineBottomEditText(colorId: Int) {
        this.tint.setBackgroundResource(colorId)
    }
}
