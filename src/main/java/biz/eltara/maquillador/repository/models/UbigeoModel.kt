/*
 * Stores location records in ObjectBox and converts each one into a UbigeoView.
 */
package biz.eltara.maquillador.repository.models

import biz.eltara.maquillador.repository.ubigeo.UbigeoView
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An id of 0 marks a new object, and ObjectBox assigns the real id on its first put.
 */
@Entity
class UbigeoModel(
    @Id var id : Long = 0,
    val cod_ubigeo: String = "",
    val cod_padre: String? = "",
    val localidad: String = "",
    val country: String = "",
    val status: Boolean = true,
    val level: Int = 0,
    val detail: String = ""
) {
    fun toUbigeoView(): UbigeoView {
        // Arguments are positional, so their order must match the UbigeoView constructor.
        return  UbigeoView(id,cod_ubigeo, cod_padre, localidad, country, status, level, detail)
    }
}
