/*
 * A use case that fetches tips from TipsRepository and returns either a UiState failure or a
 * TipsView.
 */
package biz.eltara.maquillador.features.tips

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.repository.tips.TipsRepository

class GetTipsUseCase(private val tipsRepository: TipsRepository) : UseCase<TipsView, GetTipsUseCase.Params>() {
    override suspend fun run(params: Params): Either<UiState, TipsView> {
        // The repository chooses between the offline and online sources, not this class.
        return tipsRepository.getTips(params.offline)
    }

    data class Params(val offline: Boolean)
}
