/*
 * Terms response holder whose toConsultantTerms copies id, code, message and data positionally
 * into TermsConditionData, so the argument order must match that constructor.
 */
package biz.eltara.maquillador.repository.consultant_terms

data class ConsultantTermsAdvertising(
    val id: String? = null,
    val code: Int? = null,
    val message: String? = null,
    val data: ArrayList<AcceptsModel>? = null
) {

    fun toConsultantTerms() = TermsConditionData(
        id,
        code,
        message,
        data
    )
}
