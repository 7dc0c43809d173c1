package biz.eltara.maquillador.repository.catalog

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

/**
 * Removes the locally stored orders
 */
class ClearCatalogUseCase(
    private val catalogRepository: CatalogRepository
) : UseCase<Boolean, UseCase.None>() {

    /**
     * The params are ignored; UseCase.None serves only as a placeholder type for a use case
     * that takes no arguments.
     */
    override suspend fun run(params: UseCase.None): Either<UiState, Boolean> {
        return catalogRepository.clearLocalOrders()
    }
}
