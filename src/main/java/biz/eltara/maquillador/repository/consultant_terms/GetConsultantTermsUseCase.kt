/*
 * Runs the terms fetch as a UseCase: run forwards the consultant in Params to
 * ConsultantTermsRepository.getTerms and returns its Either unchanged.
 */
package biz.eltara.maquillador.repository.consultant_terms

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.repository.consultant.Consultant

class GetConsultantTermsUseCase(private val repository: ConsultantTermsRepository)
    : UseCase<ConsultantTermsAdvertising, GetConsultantTermsUseCase.Params>() {

    /**
     * The repository call blocks, so this relies on UseCase running it off the main thread.
     */
    override suspend fun run(params: Params) = repository.getTerms(params.consultant)

    data class Params(val consultant: Consultant)

}
