/*
 * Builds the app's error dialogs from custom layouts: a one-button error dialog, either shown at
 * once or returned unshown, and a two-button confirm/cancel dialog. Empty text arguments or zero
 * resource ids fall back to default strings; for example, an empty errorText shows
 * R.string.dialog_alert_download_error, while "Sin red" is shown as given. Each button passes the
 * dialog to its callback first and then dismisses it.
 */
package biz.eltara.maquillador.core.functional.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import biz.eltara.maquillador.R

object ErrorDialogs {

    /**
     * txtError and btnOk are looked up on the dialog only after show() has set up its content. A
     * textWidth of 0 leaves the text view at its own width.
     */
    fun showErrorDialog(context: Context, callback: DialogCallback, errorText: String = "", buttonText: String = "", textWidth: Int = 0) {
        val builder = AlertDialog.Builder(context).create()
        // Back presses and outside touches do not close it; only the button does.
        builder.setCancelable(false)
        val view = builder.layoutInflater.inflate(R.layout.alert_dialog_unknown_error, null)
        builder.setView(view)
        // Gives the window a transparent background, so only the layout's own background shows.
        builder.window?.setBackgroundDrawable(ColorDrawable(0))
        builder.show()

        val error = if (errorText == "") context.resources.getString(R.string.dialog_alert_download_error) else errorText
        val txtError = builder.findViewById<TextView>(R.id.txtError)
        with(txtError) {
            text = error
            if (textWidth != 0) {
                width = textWidth
            }
        }
        val textButton = if (buttonText == "") context.resources.getString(R.string.dialog_alert_ok) else buttonText
        val btnOk = builder.findViewById<Button>(R.id.btnOk)
        with(btnOk) {
            text = textButton
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    builder?.let {
                        callback.onResult(builder)
                        builder.dismiss()
                    }
                }
            })
        }

        // The window size is set after show(), with both sizes taken from dimension resources, and
        // replaces the default dialog size.
        with(context.resources) {
            val dialogWidth = getDimensionPixelSize(R.dimen.error_alert_dialog_width)
            val dialogHeight = getDimensionPixelSize(R.dimen.error_alert_dialog_height)
            builder.window?.setLayout(dialogWidth, dialogHeight)
        }

    }

    /**
     * Shows the same dialog with the default button text.
     */
    fun showErrorDialogWithWidth(context: Context, callback: DialogCallback, errorText: String = "", textWidth: Int = 0) {
        showErrorDialog(context, callback, errorText, "", textWidth)
    }

    /**
     * Returns the dialog unshown, so the caller decides when to show it. The views are found on
     * the inflated layout itself, so they can be filled before the dialog exists. The click
     * listener is attached after create() so that it can pass that dialog to the callback.
     */
    fun createErrorDialog(activity: Activity, callback: DialogCallback, errorText: String = "", buttonText: String = ""): AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setCancelable(false)
        val view = activity.layoutInflater.inflate(R.layout.alert_dialog_unknown_error, null)
        alertDialogBuilder.setView(view)
        val error = if (errorText == "") activity.resources.getString(R.string.dialog_alert_download_error) else errorText
        val txtError = view.findViewById<TextView>(R.id.txtError)
        txtError.text = error
        val textButton = if (buttonText == "") activity.resources.getString(R.string.dialog_alert_ok) else buttonText
        val btnOk = view.findViewById<Button>(R.id.btnOk)
        btnOk.text = textButton
        val alertDialog = alertDialogBuilder.create()
        btnOk.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                callback.onResult(alertDialog)
                alertDialog.dismiss()
            }
        })
        return alertDialog
    }

    /**
     * Posts the work to the activity's UI thread, so it can be called from any thread. Zero ids
     * select defaults, such as android.R.string.cancel for the cancel button, and a width of 0
     * keeps the text at its own width. With a null callback, both buttons still dismiss the
     * dialog.
     */
    fun showTwoOptionDialog(activity: Activity, callback: TwoOptionCallback?, titleTextId:Int, okTextId: Int, cancelTextId: Int, width: Int) {
        activity.runOnUiThread(object: Runnable {
            override fun run() {
                val alertDialogBuilder = AlertDialog.Builder(activity).create()
                alertDialogBuilder.setCancelable(false)
                val view = alertDialogBuilder.layoutInflater.inflate(R.layout.alert_dialog_error_two_options, null)
                alertDialogBuilder.setView(view)
                alertDialogBuilder.show()
                val error = if (titleTextId != 0) activity.getString(titleTextId) else activity.resources.getString(R.string.dialog_alert_download_error)
                val txtError = alertDialogBuilder.findViewById<TextView>(R.id.txtError)

                txtError.text = error
                if (width != 0) {
                    txtError.width = width
                }
                val textOkButton = if (okTextId != 0) activity.getString(okTextId) else activity.resources.getString(R.string.dialog_alert_ok)
                val textCancelButton = if (cancelTextId != 0) activity.getString(cancelTextId) else activity.resources.getString(android.R.string.cancel)
                val btnOk = alertDialogBuilder.findViewById<Button>(R.id.btnOk)
                val btnCancel = alertDialogBuilder.findViewById<Button>(R.id.btnCancel)

                with(btnOk) {
                    text = textOkButton
                    setOnClickListener {
                        alertDialogBuilder?.let {
                            callback?.onConfirm(alertDialogBuilder)
                            alertDialogBuilder.dismiss()
                        }
                    }
                }

                with(btnCancel) {
                    text = textCancelButton
                    setOnClickListener {
                        alertDialogBuilder?.let {
                            callback?.onCancel(alertDialogBuilder)
                            alertDialogBuilder.dismiss()
                        }
                    }
                }
            }
        })
    }
}
