/*
 * Use case that takes no parameters and returns the repository's Either result unchanged, adding
 * no logic of its own.
 */
package biz.eltara.maquillador.repository.preview_share

import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class GetFrames(private val frameRepository: FrameRepository) : UseCase<List<Frame>, UseCase.None>() {
    override suspend fun run(params: UseCase.None): Either<Failure, List<Frame>> {
        return frameRepository.fetchFrames()
    }
}
