/*
 * Loads the OrderDetailItem list from OrderDetailRepository.getOrderDetails, taking no input, and
 * returns the repository's Either of UiState failure or list unchanged.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class OrderDetailListInteractor(private val orderDetailRepository: OrderDetailRepository) :
    UseCase<List<OrderDetailItem>, UseCase.None>() {

    override suspend fun run(params: UseCase.None): Either<UiState, List<OrderDetailItem>> =
        orderDetailRepository.getOrderDetails()
}
