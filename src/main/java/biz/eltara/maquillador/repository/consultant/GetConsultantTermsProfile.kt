/*
 * Use case that searches consultants by locale, passing the optional name, last name and ubigeo
 * filters straight to ConsultantRepository.fetchConsultantsByUbigeo.
 */
package biz.eltara.maquillador.repository.consultant

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class GetConsultantTermsProfile(private val consultantRepository: ConsultantRepository) : UseCase<List<Consultant>, GetConsultantTermsProfile.Params>() {

    override suspend fun run(params: Params): Either<UiState, List<Consultant>> =
            consultantRepository.fetchConsultantsByUbigeo(params.isoLocale, params.name, params.lastName, params.codeUbigeo)

    /**
     * Only isoLocale is required; the null filters are forwarded as given, so the repository
     * decides how to treat them.
     */
    data class Params(val isoLocale: String, val name: String?, val lastName: String?, val codeUbigeo: String?)

}
