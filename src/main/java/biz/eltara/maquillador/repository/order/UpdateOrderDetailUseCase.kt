/*
 * Passes the SKU, optional status and optional quantity to
 * OrderDetailRepository.updateOrderDetail, whose Right value is true only when a status was given.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class UpdateOrderDetailUseCase(
    private val orderDetailRepository: OrderDetailRepository
) : UseCase<Boolean, UpdateOrderDetailUseCase.Params>() {

    override suspend fun run(params: Params): Either<UiState, Boolean> =
        orderDetailRepository.updateOrderDetail(params.sku, params.value, params.quantity)

    /**
     * A null value or quantity leaves that part of the detail unchanged.
     */
    data class Params(val sku: String, val value: Boolean?, val quantity: Int?)
}
