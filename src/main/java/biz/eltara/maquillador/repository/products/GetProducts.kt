/*
 * Use case that loads products for a brand selection by passing both Params fields to the products
 * repository and returning its Either result unchanged.
 */
package biz.eltara.maquillador.repository.products

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class GetProducts(private val productsRepository: ProductsRepository) : UseCase<List<Product>, GetProducts.Params>() {
    override suspend fun run(params: Params): Either<UiState, List<Product>> {
        return this.productsRepository.fetchProducts(params.brandSelectionBit, params.isClient)
    }

    /**
     * isClient picks the endpoint in the repository: true sends the consultant's campaign, false
     * asks for the brand-only list.
     */
    data class Params(
            var brandSelectionBit: String,
            var isClient : Boolean
    )
}
