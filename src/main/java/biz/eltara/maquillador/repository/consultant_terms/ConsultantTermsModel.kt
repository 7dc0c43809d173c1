/*
 * Request body for TermsApi.saveTerms, with SerializedName mapping consultantId, accepts and
 * isoCountry to snake_case JSON keys.
 */
package biz.eltara.maquillador.repository.consultant_terms

import com.google.gson.annotations.SerializedName

data class ConsultantTermsModel(
        @SerializedName("consultant_id")
        val consultantId: String? = null,
        @SerializedName("accepts")
        val accepts: List<AcceptsModel>? = null,
        @SerializedName("iso_country")
        val isoCountry: String? = null)
