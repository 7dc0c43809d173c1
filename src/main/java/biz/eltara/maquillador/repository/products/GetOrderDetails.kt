/*
 * Use case that takes no parameters and returns the order detail list, or a UiState when it
 * cannot, by handing the call straight to the order detail repository's fetch-and-sync method.
 */
package biz.eltara.maquillador.repository.products

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.repository.order.OrderDetailItem
import biz.eltara.maquillador.repository.order.OrderDetailRepository

class GetOrderDetails(
        private val orderDetailRepository: OrderDetailRepository
) : UseCase<List<OrderDetailItem>, UseCase.None>() {

    override suspend fun run(params: None): Either<UiState, List<OrderDetailItem>> {
        return orderDetailRepository.getOrderDetailsAndSync()
    }
}
