/*
 * Clears the order through OrderDetailRepository.clearOrder, taking no input and passing the
 * repository's Boolean result or UiState failure straight back.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class CountryListInteractor(private val countryRepository: OrderDetailRepository) : UseCase<Boolean, UseCase.None>() {

    override suspend fun run(params: UseCase.None): Either<UiState, Boolean> = countryRepository.clearOrder()
}
