/*
 * Builds a labelled input field with an error row under it, set up from XML attributes. The
 * constructors that take attributes read them into fields and inflate the layout into this view.
 * onFinishInflate then applies those fields to the child views and adds a watcher that checks the
 * text after each edit. validate picks one check by validationType, and each check shows or hides
 * the error row through showErrorResource, showErrorMessage or hideError. The constructor that
 * takes only a context skips both the attribute read and the inflation.
 */
package biz.eltara.maquillador.core.functional.components

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import biz.eltara.maquillador.R
import java.util.regex.Pattern

class CustomEditText : LinearLayout {

    private var title: String? = null
    /**
     * Only "code", "name", "text", "email" and "phone" select a check in validate; any other
     * value, null included, makes validate return true.
     */
    private var validationType: String? = null
    private var errorMessage: String? = null
    /**
     * Set to -1 when the attribute is absent, which tells setInputType to keep the field's own
     * input type.
     */
    private var inputType: Int? = null
    private var required: Boolean = false
    private var errorVisible: Boolean = false
    private var imeDone: Boolean = false
    private var softInputEnabled = true

    /**
     * The array is recycled inside readAttributes, so this field must not be read after
     * construction.
     */
    private var styledAttributes: TypedArray? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
        inflateLayout(context)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
        inflateLayout(context)
    }

    /**
     * The layout is inflated with this view as its root, so its children become this view's
     * children and findViewById can reach them.
     */
    private fun inflateLayout(context: Context) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.edit_text_maquillador, this)
    }

    // Reads the CustomEditText styleable attributes by index
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        // The attribute indexes below are positions in R.styleable.CustomEditText. The
        // array is recycled at the end, so it must not be read after this method.
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
        styledAttributes!!.let {
            title = it.getString(5)
            validationType = it.getString(7)
            errorMessage = it.getString(3)

            inputType = it.getInt(0, -1)
            errorVisible = it.getBoolean(4, false)
            required = it.getBoolean(6, false)
            imeDone = it.getBoolean(1, false)
            softInputEnabled =
                it.getBoolean(2, true)
            it.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Types other than email are checked with withError false, so an empty field clears the
        // error and bad characters show one. For email, typing only clears the error, so a bad
        // format shows only when validate is called from outside.
        findViewById<EditText>(R.id.etTitle).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (validationType != "email") {
                    validate(false)
                } else {
                    hideError()
                }
            }
        })
        if (!TextUtils.isEmpty(title)) {
            val etTitle = findViewById<TextView>(R.id.tvTitle)
            etTitle.text = title
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            val etError = findViewById<TextView>(R.id.tvError)
            etError.text = errorMessage
        }
        // When the attribute was read, inputType is never null here, because it defaults to -1.
        setInputType(inputType)
        // The false branch calls hideError, which clears the text set from errorMessage just
        // above. The field still keeps the message for later use by updateErrorState.
        if (errorVisible) {
            val llError = findViewById<LinearLayout>(R.id.llError)
            llError.visibility = View.VISIBLE
        } else {
            hideError()
        }

        if (imeDone) {
            val etTitle = findViewById<EditText>(R.id.etTitle)
            etTitle.imeOptions = EditorInfo.IME_ACTION_DONE
        }

        // The field also stops taking focus and hides its cursor, so its text can change only
        // through setText.
        if (!softInputEnabled) {
            val etTitle = findViewById<EditText>(R.id.etTitle)
            etTitle.showSoftInputOnFocus = false
            etTitle.isFocusable = false
            etTitle.isCursorVisible = false
        }
    }

    /**
     * Used only for an empty field. With withError true and no errorMessage set, the current error
     * row is left as it is.
     */
    private fun updateErrorState(withError: Boolean) {
        if (withError) {
            errorMessage?.let {
                showErrorMessage(it)
            }
        } else {
            hideError()
        }
    }

    /**
     * Bad characters always show an error, whatever withError is. withError only decides what
     * happens when the field is empty.
     */
    private fun validateCode(text: String, withError: Boolean): Boolean = if (text.isNotEmpty()) {
        if (isAlphanumeric(text)) {
            hideError()
            true
        } else {
            showErrorResource(R.string.all_error_character)
            false
        }
    } else {
        updateErrorState(withError)
        false
    }

    private fun validateName(text: String, withError: Boolean): Boolean = if (text.isNotEmpty()) {
        if (isValidName(text)) {
            hideError()
            true
        } else {
            showErrorResource(R.string.all_error_character)
            false
        }
    } else {
        updateErrorState(withError)
        false
    }

    private fun validateText(text: String, withError: Boolean): Boolean = if (text.isNotEmpty()) {
        hideError()
        true
    } else {
        updateErrorState(withError)
        false
    }

    private fun validateEmail(text: String, withError: Boolean): Boolean = if (text.isNotEmpty()) {
        if (isValidEmail(text)) {
            hideError()
            true
        } else {
            showErrorResource(R.string.login_bad_format_email)
            false
        }
    } else {
        updateErrorState(withError)
        false
    }

    /**
     * Example: "600 12" fails isNumeric because of the space, so all_error_character is shown and
     * the result is false.
     */
    private fun validatePhone(text: String, withError: Boolean): Boolean = if (text.isNotEmpty()) {
        if (isNumeric(text)) {
            hideError()
            true
        } else {
            showErrorResource(R.string.all_error_character)
            false
        }
    } else {
        updateErrorState(withError)
        false
    }

    /**
     * Reads the field's current text on every call. Example: type "email" with text "a@b" fails
     * isValidEmail, shows login_bad_format_email and returns false.
     */
    fun validate(withError: Boolean): Boolean {
        val etTitle = findViewById<EditText>(R.id.etTitle)
        val txt = etTitle.text.toString()
        return when (validationType) {
            "code" -> validateCode(txt, withError)
            "name" -> validateName(txt, withError)
            "text" -> validateText(txt, withError)
            "email" -> validateEmail(txt, withError)
            "phone" -> validatePhone(txt, withError)
            else -> true
        }
    }


    fun setTitle(resourceId: Int) {
        if (findViewById<TextView>(R.id.tvTitle) != null)
            findViewById<TextView>(R.id.tvTitle).setText(resourceId)
    }

    fun setTitle(title: String) {
        if (findViewById<TextView>(R.id.tvTitle) != null)
            findViewById<TextView>(R.id.tvTitle).text = title
    }

    /**
     * Does nothing when the same text is already shown and showError is false. This stops the
     * slide animation from restarting on every keystroke, and passing true forces it to play
     * again.
     */
    fun showErrorResource(resourceId: Int, showError: Boolean = false) {
        val txtCurr = findViewById<TextView>(R.id.tvError)
        if (txtCurr.text != context.getString(resourceId) || showError) {
            showError()

            if (findViewById<TextView>(R.id.tvError) != null)
                findViewById<TextView>(R.id.tvError).setText(resourceId)
        }
    }

    fun showErrorMessage(errorMessage: String, showError: Boolean = false) {
        val txtCurr = findViewById<TextView>(R.id.tvError)
        if (txtCurr.text != errorMessage || showError) {
            showError()

            if (findViewById<TextView>(R.id.tvError) != null)
                findViewById<TextView>(R.id.tvError).text = errorMessage
        }
    }

    /**
     * INVISIBLE keeps the row's space, so the layout does not jump. Clearing the text lets the
     * next showErrorResource or showErrorMessage pass its same-text check.
     */
    fun hideError() {
        findViewById<LinearLayout>(R.id.llError).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tvError).text = ""
    }

    /**
     * Only changes later empty-field checks; the shown error is not updated.
     */
    fun setErrorMessage(errorMessage: String) {
        this.errorMessage = errorMessage
    }

    /**
     * Loads and plays slide_down on every call, even when the row is already visible.
     */
    private fun showError() {
        findViewById<LinearLayout>(R.id.llError).visibility = View.VISIBLE
        val slide = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        findViewById<LinearLayout>(R.id.llError).startAnimation(slide)
    }

    fun getText(): String {
        val etTitle = findViewById<EditText>(R.id.etTitle)
        return etTitle.text.toString()
    }

    fun setText(text: String) {
        findViewById<EditText>(R.id.etTitle).setText(text)
    }

    /**
     * A negative value keeps the current input type of the field.
     */
    private fun setInputType(inputType: Int?) {
        if (inputType!! >= 0) {
            val etTitle = findViewById<EditText>(R.id.etTitle)
            etTitle.inputType = inputType
        }
    }

    fun isValidName(text: String): Boolean {
        // The whole string must match. Á-Ź is a range of code points, so the contains checks
        // afterwards remove two characters that the range would otherwise accept. Example: "José
        // Ñu" passes and "Ana2" fails.
        val patron = Pattern.compile("[A-Za-zÁ-Źá-ź" + "ñÑ" + " ]+")
        return patron.matcher(text).matches() && !text.contains("\u00F7") && !text.contains("\u00D7")
    }

    fun isAlphanumeric(text: String): Boolean {
        // Same letters and space as isValidName, plus digits. Example: "AB12 c" passes and "A-1"
        // fails.
        val patron = Pattern.compile("[A-Za-zÁ-Źá-ź" + "ñÑ" + "0-9 ]+")
        return patron.matcher(text).matches()
    }

    fun isNumeric(text: String): Boolean {
        // Only ASCII digits pass, so a leading plus sign or any separator fails the check.
        return Pattern.compile("[0-9]+").matcher(text).matches()
    }

    fun isValidEmail(text: String): Boolean {
        // Uses the platform's EMAIL_ADDRESS pattern and needs the whole text to match, not just a
        // part of it.
        return Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    companion object
}
