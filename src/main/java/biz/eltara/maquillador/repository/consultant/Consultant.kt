/*
 * Consultant holds one consultant's fields and converts them into the other two forms the app
 * uses. toView builds a ConsultantView, and toModel builds a ConsultantModel. Instances come from
 * ConsultantEntity.toConsultant.
 */
package biz.eltara.maquillador.repository.consultant

import android.annotation.SuppressLint
import biz.eltara.maquillador.core.user.models.ConsultantModel

@SuppressLint("ParcelCreator")
data class Consultant(
        var id: String = "",
        var code: String = "",
        val iso: String = "",
        var fullName: String = "",
        val email: String = "",
        val phone: String = "",
        val address: String = "",
        val status: Int = 0,
        var campaign: String = "",
        val campaignId:Int = 0,
        var campaingCloseDate: String? = ""
) {
    companion object
    /**
     * Arguments are positional, so they must follow ConsultantView's parameter order. A null
     * campaingCloseDate is passed on as an empty string.
     */
    fun toView() = ConsultantView(id, code, iso, fullName, email, phone, address, status, campaign, campaignId, (campaingCloseDate ?: ""))

    /**
     * The model's box id is always 0L and the consultant's own id goes into id. Status and
     * campaignId are not copied into the model.
     */
    fun toModel(): ConsultantModel {
        return ConsultantModel(
                __id = 0L,
                id = this.id,
                code = this.code,
                iso = this.iso,
                name = this.fullName,
                phone = this.phone,
                email = this.email,
                direccion = this.address,
                campaign = this.campaign,
                campaignCloseDate = this.campaingCloseDate
        )

    }
}
