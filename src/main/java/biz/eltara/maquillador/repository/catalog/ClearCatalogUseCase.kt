package biz.eltara.maquillador.repository.catalog

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

/**
 * Removes the locally stored orders
 */
class ClearCatalogUseCase(
    private val catalogRepository: CatalogRepository
) : UseCase<Boolean, UseCase.Companion>() {

    /**
     * The params are ignored; UseCase.Companion serves only as a placeholder type for a use case
     * that takes no arguments.
     */
    override suspend fun run(params: UseCase.Companion): Either<UiState, Boolean> {
        return catalogRepository.clearLocalOrders()
    }
}
