/*
 * Adapts the make-up repository to the UseCase base, passing the Boolean parameter straight
 * through as the repository's fetch flag.
 */
package biz.eltara.maquillador.repository.makeup

import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class GetMakeUpUseCase(
    private val makeUpRepository: MakeUpRepository
) :
    UseCase<MakeUp, Boolean>() {

    override suspend fun run(params: Boolean): Either<Failure, MakeUp> {
        return makeUpRepository.fetchMakeUp(params)
    }

}
