/*
 * Serializable display model for one location record; only the code, locality name and detail are
 * readable. toString returns the locality name, so any view that renders an item through its
 * string shows that name.
 */
package biz.eltara.maquillador.repository.ubigeo

import java.io.Serializable

class UbigeoView(private val id: Long = 0,
                 private val cod_ubigeo: String = "",
                 private val cod_padre: String? = "",
                 private val localidad: String = "",
                 private val country: String = "",
                 private val status: Boolean = true,
                 private val level: Int = 0,
                 private val detail: String = "") : Serializable {
    fun getCodUbigeo(): String {
        return this.cod_ubigeo
    }

    fun getLocalidad() : String {
        return this.localidad
    }

    fun getDetail() : String {
        return this.detail
    }

    override fun toString(): String {
        return localidad
    }
}
