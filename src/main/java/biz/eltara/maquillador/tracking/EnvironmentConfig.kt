/*
 * Supplies text labels used by analytics: the environment name from the build type, a user type
 * from the session role, the country, and profile titles.
 */
package biz.eltara.maquillador.tracking

import biz.eltara.maquillador.BuildConfig
import biz.eltara.maquillador.core.functional.AppUtils

object EnvironmentConfig {

    /**
     * Evaluated once when the object loads: "release" gives "Producción", any other build type
     * gives "QAs".
     */
    val environmentName: String = if (BuildConfig.BUILD_TYPE == "release") {
            "Producción"
        } else "QAs"

    fun getUserTypeLabel(): String {
        // Roles 1, 2 and 3 have labels; any other role, for example 0, gives "(not available)".
        return when (AppUtils.getSessionRole()) {
            1 -> "Cliente-Ecommerce"
            2 -> "Consultora"
            3 -> "Cliente-Consultora"
            else -> "(not available)"
        }
    }

    fun getCountryLabel(): String = AppUtils.getCountryLabel()

    fun getProfileTitle(userPerfil: String): String {
        var titulo = ""
        // titulo starts empty, so the result is exactly one of three strings; an unknown profile
        // falls back to the "Cliente" title.
        when (userPerfil) {
            "client_ecommerce" -> titulo += "Ingresa tus datos|Cliente Ecommerce"
            "client_consultant" -> titulo += "Ingresa tus datos|Cliente Consultora"
            else -> titulo += "Ingresa tus datos|Cliente"
        }
        return titulo
    }
}
