/*
 * Non-null terms choice, exposed only by converting to the Gson-mapped AcceptsModel.
 */
package biz.eltara.maquillador.repository.consultant_terms

class TermsAcceptance(private val type: Int, private val value: Boolean) {

    fun toAcceptsModel() = AcceptsModel(type, value)
}
