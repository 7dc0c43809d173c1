/*
 * This reports whether a connection is up or coming up, or returns null when no network info
 * exists.
 */
package biz.eltara.maquillador.core.platform

import android.content.Context
import biz.eltara.maquillador.core.extension.networkInfo

class NetworkChecker constructor(private val context: Context) {

    fun isOnline(): Boolean? {
        val info = context.networkInfo
        val status = info?.isConnectedOrConnecting
        return status
    }
}
