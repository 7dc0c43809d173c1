/*
 * ObjectBox entity that caches a consultant's fields and converts them into the Consultant object
 * used by screens.
 */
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
     * Null optional fields become empty strings. status and campaignId are
     * fixed values.
     */
    fun toConsultantView() : Consultant{
        return Consultant(
            id = id, code = code, iso = iso, fullName = name,
            email = email ?: "", phone = phone ?: "", address = direccion ?: "",
            status = 1, campaign = campaign, campaignId = 0,
            campaingCloseDate = campaignCloseDate ?: ""
        )
    }
}
