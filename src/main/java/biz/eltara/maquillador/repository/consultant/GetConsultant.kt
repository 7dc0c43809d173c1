/*
 * Use case that resolves one consultant by locale and an optional code, delegating straight to
 * ConsultantRepository and returning its Either of UiState failure or Consultant unchanged.
 */
package biz.eltara.maquillador.repository.consultant

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class GetConsultant(private val consultantRepository: ConsultantRepository) : UseCase<Consultant, GetConsultant.Params>() {

    /**
     * The code itself may be null.
     */
    override suspend fun run(params: Params): Either<UiState, Consultant> =
            consultantRepository.fetchConsultantByCode(params.isoLocale, params.code)

    data class Params(val isoLocale: String, val code: String?)

}
