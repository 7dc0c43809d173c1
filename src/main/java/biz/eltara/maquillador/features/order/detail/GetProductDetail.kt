/*
 * Use case that fetches one product by numeric id. It passes the Params id straight to the
 * repository and returns the repository's Either unchanged.
 */
package biz.eltara.maquillador.features.order.detail

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.repository.products.Product

class GetProductDetail(private val productDetailRepository: ProductDetailRepository)
    : UseCase<Product, GetProductDetail.Params>() {

    override suspend fun run(params: Params): Either<UiState, Product>
            = productDetailRepository.loadProductDetail(productId = params.id)

    /**
     * Holds the product id as an Int; the repository widens it to Long before matching entity ids.
     */
    data class Params(val id: Int)
}
