/*
 * Fetches a code's categories through the service and wraps the outcome in an Either: Right holds
 * the response entities mapped to domain categories, Left holds a UiState. The online check runs
 * first, so no request is sent while offline. The request is run synchronously with execute, so
 * the caller's thread waits for it.
 */
package biz.eltara.maquillador.repository.category

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.NetworkChecker
import java.net.SocketTimeoutException

interface CategoriesRepository {

    class CategoriesRepositoryImpl(private val networkHandler: NetworkChecker,
                                   private val service: CategoryService) : CategoriesRepository {

        override fun fetchCategories(codeId: String): Either<UiState, List<Category>> =
                when (networkHandler.isOnline()) {
                    // A null online status is treated like offline and gives Empty without any
                    // request.
                    false, null -> Either.Left(UiState.Empty())
                    true -> {
                        try {
                            val response = service.getCategories(codeId, "2").execute()
                            when (response.isSuccessful) {
                                true -> Either.Right(
                                        (response.body() as List<CategoryEntity>).map {
                                            it.toCategory()
                                        })

                                false ->  Either.Left(UiState.Loading())
                            }

                        } catch (connectionError: SocketTimeoutException) {
                            Either.Left(UiState.Loading())
                        } catch (exception: Throwable) {
                            Either.Left(UiState.Loading())
                        }
                    }
                }
    }

    fun fetchCategories(codeId: String): Either<UiState, List<Category>>
}
