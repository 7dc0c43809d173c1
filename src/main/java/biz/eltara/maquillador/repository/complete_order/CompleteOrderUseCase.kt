/*
 * Wraps the order repository's send call as a use case that takes no parameters and hands back the
 * repository's Either result unchanged.
 */
package biz.eltara.maquillador.repository.complete_order

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class CompleteOrderUseCase(private val orderRepository: OrderRepository) :
    UseCase<ProductOrder, UseCase.None>() {

    override suspend fun run(params: None): Either<UiState, ProductOrder> {
        return orderRepository.sendOrder()
    }

}
