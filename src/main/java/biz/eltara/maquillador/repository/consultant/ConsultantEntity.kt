/*
 * ConsultantEntity is the Gson shape of one consultant record from the service. It maps the API's
 * Spanish JSON keys onto English field names, and toConsultant turns it into a Consultant.
 */
package biz.eltara.maquillador.repository.consultant

import com.google.gson.annotations.SerializedName

data class ConsultantEntity (
        @SerializedName("id_consultora") var id: String = "",
        @SerializedName("codigo_consultora") var code: String = "",
        @SerializedName("iso") var iso: String = "",
        @SerializedName("nombre_completo") var fullName: String = "",
        @SerializedName("email") var email: String = "",
        @SerializedName("telefono_celular") var phone: String = "",
        @SerializedName("direccion") var address: String = "",
        @SerializedName("estado") var status: Int = 0,
        @SerializedName("campania_actual") var campaign: String = "",
        @SerializedName("campania_actual_id") var campaignId: Int = 0,
        var campaignCloseDate: String? = null
) {
        /**
         * The iso argument replaces the entity's own iso field, so the caller's country code wins.
         * Fields are passed positionally in Consultant's constructor order.
         */
        fun toConsultant(iso: String) = Consultant(
                id,
                code,
                iso,
                fullName,
                email,
                phone,
                address,
                status,
                campaign,
                campaignId,
                campaignCloseDate
        )
}
