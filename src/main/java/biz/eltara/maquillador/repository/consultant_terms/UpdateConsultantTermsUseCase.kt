/*
 * Runs the terms save as a UseCase: Params carries the acceptance list and the consultant.
 */
package biz.eltara.maquillador.repository.consultant_terms

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.repository.consultant.Consultant

class UpdateConsultantTermsUseCase(private val repository: ConsultantTermsRepository)
    : UseCase<ConsultantTermsAdvertising, UpdateConsultantTermsUseCase.Params>() {

    /**
     * The repository builds the request body from both values and returns its Either unchanged,
     * with the same offline, Loading and TermsError rules as the fetch.
     */
    override suspend fun run(params: Params) = repository.updateTerms(params.list, params.consultant)

    data class Params(val list: List<TermsAcceptance>, val consultant: Consultant)

}
