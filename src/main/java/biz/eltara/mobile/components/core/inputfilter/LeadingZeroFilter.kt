/*
 * InputFilter that checks the text the edit would produce.
 */
package biz.eltara.mobile.components.core.inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects a zero typed at the start of a number.
 */
class LeadingZeroFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
                dest.subSequence(dend, dest.length)
        // Typing 0 in an empty field gives "0" and is kept. Typing 5 before it gives "50" and
        // passes, while typing 5 after it gives "05" and is refused by returning "". Returning
        // null accepts the edit unchanged.
        return if (result.length > 1 && result.startsWith("0")) "" else null
    }
}
