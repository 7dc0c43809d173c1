/*
 * Holds one ubigeo record with defaulted private fields. It converts to UbigeoView for display or
 * to UbigeoModel for storage, passing all eight fields in the same positional order. Only
 * localidad, country and level have getters.
 */
package biz.eltara.maquillador.repository.ubigeo

import biz.eltara.maquillador.repository.models.UbigeoModel

class UbigeoEntity constructor(
    private val id: Long = 0,
    private val cod_ubigeo: String = "",
    private val cod_padre: String? = "",
    private val localidad: String = "",
    private val country: String = "",
    private val status: Boolean = true,
    private val level: Int = 0,
    private val detail: String = ""
) {

    fun getLocalidad(): String{
        return localidad;
    }

    fun getCountry(): String{
        return country;
    }

    fun getLevel(): Int{
        return level;
    }

    fun toView() = UbigeoView(id, cod_ubigeo, cod_padre, localidad, country, status, level, detail)

    fun toModel() = UbigeoModel(id, cod_ubigeo, cod_padre, localidad, country, status, level, detail)
}
