/*
 * Use case that fetches the looks for a brand id by handing it to LookRepository.getLooks and
 * returning that Either unchanged.
 */
package biz.eltara.maquillador.repository.looks

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class GetLooksInteractor(private val lookRepository: LookRepository) :
        UseCase<List<Look>, Long>() {

    override suspend fun run(id: Long): Either<UiState, List<Look>> {
        return lookRepository.getLooks(id)
    }
}
