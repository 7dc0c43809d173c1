/*
 * Use case that registers a client by delegating to RegisterRepository2.register. The base UseCase
 * supplies the invocation that the view model calls.
 */
package biz.eltara.maquillador.repository.register

import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.core.user.Client

class RegisterUseCase(private val countryRepository: RegisterRepository2) : UseCase<Client, RegisterUseCase.Params>() {

    /**
     * Returns whatever RegisterRepository2.register returns for the client.
     */
    override suspend fun run(params: Params) = countryRepository.register(params.client)

    data class Params(val client: Client)

}
