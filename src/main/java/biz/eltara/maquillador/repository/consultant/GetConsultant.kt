package biz.eltara.maquillador.repository.consultant

import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class GetConsultant(private val consultantRepository: ConsultantRepository) : UseCase<Consultant?, GetConsultant.Params>() {

    /**
     * A successful result may still carry no consultant, and the code itself may be null.
     */
    override suspend fun run(params: Params): Either<Failure, Consultant?> =
            consultantRepository.fetchConsultantByCode(params.isoLocale, params.code)

    data class Params(val isoLocale: String, val code: String?)

}
