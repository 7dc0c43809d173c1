/*
 * Builds a Dialog whose only content is an indeterminate ProgressBar on a transparent, title-less
 * window; the caller shows it and must dismiss it.
 */
package biz.eltara.maquillador.core.functional.components

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * Modal, non-cancelable spinner shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    init {
        // This must run before setContentView, or Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The back key and outside taps do not close it, so only dismiss() removes it.
        setCancelable(false)
    }
}
