/*
 * Asks OrderDetailRepository to build a CartView from the order and its details, with the send
 * flag passed in through Params, and returns the repository's Either unchanged.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class OrderSendInteractor(private val orderDetailRepository: OrderDetailRepository) :
    UseCase<CartView, OrderSendInteractor.Params>() {

    override suspend fun run(params: Params): Either<UiState, CartView> =
        orderDetailRepository.buildOrderWithDetails(params.send)

    /**
     * Wraps the single flag that is handed to buildOrderWithDetails.
     */
    data class Params(val send: Boolean)
}
