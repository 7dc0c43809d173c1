/*
 * Forwards the removeProfile flag from Params to CatalogRepository.refreshCatalog and returns its
 * Either result unchanged.
 */
package biz.eltara.maquillador.repository.catalog

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class RemoveProfileUseCase(
    private val catalogRepository: CatalogRepository
) : UseCase<Boolean, RemoveProfileUseCase.Params>() {

    /**
     * The flag may be null and is passed on without a default.
     */
    data class Params(
        val removeProfile: Boolean?
    )

    override suspend fun run(params: Params): Either<UiState, Boolean> {
        return catalogRepository.refreshCatalog(params.removeProfile)
    }
}
