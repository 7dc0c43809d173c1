/*
 * Produces the data the client home screen needs. The default implementation builds a Session from
 * the consultant and client stored in the local ObjectBox boxes and wraps it in a Right.
 */
package biz.eltara.maquillador.core.user.di

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.NetworkChecker
import biz.eltara.maquillador.core.user.models.factory.ClientBox
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox
import biz.eltara.maquillador.repository.client_home.Session

interface ClientRepository {

    fun loadClientHome() : Either<UiState, Session>

    class DefaultClientRepository(
        private val networkHandler: NetworkChecker,
        private val consultantLocalDataSource: ConsultantBox,
        private val clientLocalDataSource: ClientBox
    ) : ClientRepository {

        // This never returns Left. The consultant or client is null when its box holds no row.
        override fun loadClientHome(): Either<UiState, Session> {
            return Either.Right(
                Session(
                    consultant = consultantLocalDataSource.getConsultant(),
                    client = clientLocalDataSource.getClient()
                )
            )
        }

    }

}
