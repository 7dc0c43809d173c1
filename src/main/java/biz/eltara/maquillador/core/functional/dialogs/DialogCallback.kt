package biz.eltara.maquillador.core.functional.dialogs

import android.app.AlertDialog

/**
 * Interface que expone en el evento onResult las acciones a realizar en el callback del alert
 */
interface DialogCallback {
    /**
     * Called on the button click while the dialog is still showing; dismissal follows.
     */
    fun onResult(alertDialog: AlertDialog)
}
