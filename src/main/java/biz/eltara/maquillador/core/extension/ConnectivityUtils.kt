/*
 * Looks up the active network through the system ConnectivityManager, exposed both as a
 * Java-callable static and as a Context property; null means no network is active.
 */
package biz.eltara.maquillador.core.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object ConnectivityUtils {
    @JvmStatic
    fun getActiveNetworkInfo(context: Context): NetworkInfo? =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
}

val Context.networkInfo: NetworkInfo?
    get() = ConnectivityUtils.getActiveNetworkInfo(this)
