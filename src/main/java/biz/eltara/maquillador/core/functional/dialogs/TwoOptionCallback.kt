package biz.eltara.maquillador.core.functional.dialogs

import android.app.AlertDialog

/**
 * Interfaz para dar soporte al dialogo de dos opciones
 */
interface TwoOptionCallback {
    /**
     * Receives the open dialog; it is dismissed right after either callback returns.
     */
    fun onConfirm(alertDialog:AlertDialog)
    fun onCancel(alertDialog:AlertDialog)

}
