/*
 * Small view helpers for tinting images and listening to text edits.
 */
package biz.eltara.mobile.components.core.extensions

import android.content.res.ColorStateList
import android.support.v4.widget.ImageViewCompat
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

/**
 * Tints the image with one color.
 */
fun ImageView.setTint(color: Int) {
    // ImageViewCompat also applies the tint on API levels where ImageView lacks setImageTintList;
    // valueOf gives the same color for every state.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/**
 * Hands the text to the callback after every change.
 */
fun EditText.addTextChangedCallback(callback: (String) -> Unit) {
    // Each call adds another watcher, and none is handed back, so it cannot be removed later.
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            callback(s?.toString() ?: "")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
