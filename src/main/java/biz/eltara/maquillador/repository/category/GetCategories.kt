/*
 * Use case that passes the params' codeId to the repository and returns its Either unchanged. run
 * is a suspend function, but the repository call inside it blocks until the request finishes.
 */
package biz.eltara.maquillador.repository.category

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class GetCategories(private val categoriesRepository: CategoriesRepository) :
        UseCase<List<Category>, GetCategories.GetCategoriesParams>() {

    override suspend fun run(params: GetCategoriesParams): Either<UiState, List<Category>> =
            categoriesRepository.fetchCategories(params.codeId)

    data class GetCategoriesParams(val codeId: String) {
        override fun toString() = "Params(codeId=$codeId)"
    }
}
