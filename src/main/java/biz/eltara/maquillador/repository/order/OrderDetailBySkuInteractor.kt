/*
 * Asks OrderDetailRepository to remove the order detail for a given SKU string, returning its
 * Either of UiState failure or Boolean as is.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class OrderDetailBySkuInteractor(private val orderDetailRepository: OrderDetailRepository) : UseCase<Boolean, String>() {

    override suspend fun run(sku: String): Either<UiState, Boolean> = orderDetailRepository.removeOrderDetailBySku(sku)
}
