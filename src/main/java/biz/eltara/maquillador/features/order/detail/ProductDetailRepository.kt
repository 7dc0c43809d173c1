/*
 * Loads a single product by fetching the full product list and filtering it locally. If the
 * network checker reports offline, the result is Left(Empty). If online, the Call runs
 * synchronously, and either a non-2xx response or an IOException becomes Left(Loading). A
 * successful body becomes Right.
 */
package biz.eltara.maquillador.features.order.detail

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.NetworkChecker
import biz.eltara.maquillador.repository.products.Product
import java.io.IOException

interface ProductDetailRepository {
    fun loadProductDetail(productId : Int) : Either<UiState, Product>

    class ProductDetailRepositoryImpl (
        private val networkHandler: NetworkChecker,
        private val service : ProductDetailApiService
    ) : ProductDetailRepository {

        override fun loadProductDetail(productId: Int) =
            when (networkHandler.isOnline()) {
                true ->  try {
                    // execute() blocks the calling thread until the response arrives; exceptions
                    // other than IOException are not caught here and propagate.
                    val response = service.fetchProducts().execute()
                    if(response.isSuccessful) {
                        // A successful body without productId yields Product.createEmpty(); only the
                        // first entity with that id is mapped.
                        Either.Right(response.body()?.firstOrNull { it.id == productId.toLong() }?.toProduct() ?: Product.createEmpty())
                    } else {
                        Either.Left(UiState.Loading())
                    }
                } catch (e: IOException) {
                    Either.Left(UiState.Loading())
                }
                // isOnline() is matched as a nullable Boolean, so a null result takes the same
                // branch as false.
                false, null -> Either.Left(UiState.Empty())
            }
    }
}
