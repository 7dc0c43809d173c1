/*
 * Use case with no parameters that returns the client home session, or a UiState failure, straight
 * from ClientRepository.loadClientHome.
 */
package biz.eltara.maquillador.repository.client_home

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase
import biz.eltara.maquillador.core.user.di.ClientRepository

class GetSessionCurrent(private val profileRepository: ClientRepository) : UseCase<Session, UseCase.None>() {

    override suspend fun run(params: UseCase.None): Either<UiState, Session> =
        profileRepository.loadClientHome()

}
