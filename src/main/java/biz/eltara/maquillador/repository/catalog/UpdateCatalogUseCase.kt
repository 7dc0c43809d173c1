/*
 * Unpacks Params into one CatalogRepository.fetchCatalog call, passing role, removeOrder,
 * consultant and mode in that order, and returns the repository's Either result as is.
 */
package biz.eltara.maquillador.repository.catalog

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.repository.consultant.Consultant

class UpdateCatalogUseCase(
    private val catalogRepository: CatalogRepository
) : UseCase<Boolean, UpdateCatalogUseCase.Params>() {

    /**
     * consultant is nullable and passed through unchecked.
     */
    data class Params(
        val role: Int,
        val removeOrder: Boolean,
        val consultant: Consultant?,
        val mode: Int
    )

    override suspend fun run(params: Params): Either<UiState, Boolean> {
        return catalogRepository.fetchCatalog(params.role, params.removeOrder, params.consultant, params.mode)
    }
}
