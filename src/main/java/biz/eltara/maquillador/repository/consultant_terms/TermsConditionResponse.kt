/*
 * Gson maps the JSON keys id, code, message and data onto these nullable fields.
 */
package biz.eltara.maquillador.repository.consultant_terms

import com.google.gson.annotations.SerializedName

data class TermsConditionResponse(
    @SerializedName("id") private val id: String? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: ArrayList<AcceptsModel>? = null
) {

    /**
     * Copies all four fields by position into ConsultantTermsAdvertising, so the domain model
     * keeps the private id too.
     */
    fun toTermsCondition() = ConsultantTermsAdvertising(id, code, message, data)

}
