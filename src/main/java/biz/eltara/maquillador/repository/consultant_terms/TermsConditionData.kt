/*
 * Holds an optional id, result code, message and AcceptsModel list; each field defaults to null.
 */
package biz.eltara.maquillador.repository.consultant_terms

class TermsConditionData(
    val id: String? = null,
    private val code: Int? = null,
    private val message: String? = null,
    val data: ArrayList<AcceptsModel>? = null
)
