package biz.eltara.maquillador.core.user.models

import biz.eltara.maquillador.repository.consultant.Consultant
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ConsultantModel (
    @Id
    var __id: Long = 0,
    var id: String,
    var code: String,
    var iso: String,
    var name: String,
    var phone: String?,
    var email: String?,
    var direccion: String?,
    var campaign: String,
    var campaignCloseDate : String?
) {
    /**
     * Null optional fields become empty strings. code maps to codLegacy. paisId and
     * federadorTipoId are fixed values.
     */
    fun toConsultantView() : Consultant{
        return Consultant(
            id = id, codLegacy = code, iso = iso, nombre = name,
            correo = email ?: "", telefono = phone ?: "", direccion = direccion ?: "",
            paisId = 1, campaniaActual = campaign, federadorTipoId = 0,
            fechaCierreCampania = campaignCloseDate ?: ""
        )
    }
}
