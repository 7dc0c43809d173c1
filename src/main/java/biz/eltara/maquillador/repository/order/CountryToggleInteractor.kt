/*
 * Gets an OrderFeed from the repository's createOrderFeed, passing the Boolean parameter through
 * as its active flag and returning the result unchanged.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class CountryToggleInteractor(private val countryRepository: OrderDetailRepository) : UseCase<OrderFeed, Boolean>() {

    override suspend fun run(active: Boolean): Either<UiState, OrderFeed> = countryRepository.createOrderFeed(active)
}
