/*
 * Removes one order detail by its id through OrderDetailRepository.removeOrderDetail, returning
 * the repository's Either of UiState failure or Boolean unchanged.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class CountryStatusByIdInteractor(private val countryRepository: OrderDetailRepository) :
    UseCase<Boolean, Long>() {

    override suspend fun run(id: Long): Either<UiState, Boolean> =
        countryRepository.removeOrderDetail(id)
}
