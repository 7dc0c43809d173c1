/*
 * Use case whose run fetches a single consultant from ConsultantRepository by the integer role in
 * Params, returning the repository's Either result without change.
 */
package biz.eltara.maquillador.repository.consultant

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class SaveConsultantTermsProfile(private val consultantRepository: ConsultantRepository) : UseCase<Consultant, SaveConsultantTermsProfile.Params>() {

    override suspend fun run(params: Params): Either<UiState, Consultant> =
            consultantRepository.fetchConsultant(params.role)

    data class Params(val role: Int)

}
