/*
 * Use case that updates a client through RegisterRepository2.confirm rather than a method named
 * update.
 */
package biz.eltara.maquillador.repository.register

import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.core.user.Client

class UpdateUseCase(private val registerRepository: RegisterRepository2) : UseCase<Client, UpdateUseCase.Params>() {

    /**
     * Returns whatever confirm returns. RegisterViewModel folds that result into its failure and
     * client handlers.
     */
    override suspend fun run(params: Params) = registerRepository.confirm(params.client)

    data class Params(val client: Client)

}
