/*
 * Removes the order details whose ids are in the given list through
 * OrderDetailRepository.removeOrderDetails, returning its Boolean or UiState failure unchanged.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class CountryIdsInteractor(private val countryRepository: OrderDetailRepository) : UseCase<Boolean, ArrayList<Long>>() {

    override suspend fun run(list: ArrayList<Long>): Either<UiState, Boolean> =
        countryRepository.removeOrderDetails(list)
}
