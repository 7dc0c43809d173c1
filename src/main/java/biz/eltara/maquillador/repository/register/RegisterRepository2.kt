/*
 * Registers a client with the remote service, or updates it there, and on success saves it through
 * the local repository. Both methods first check connectivity, and return Left(UiState.Empty())
 * when offline. When online, they call execute(), which blocks the calling thread until the remote
 * call finishes. A successful response returns Right(client). A non-successful response, or any
 * Throwable thrown during the call or the save, returns Left(UiState.Loading()).
 */
package biz.eltara.maquillador.repository.register

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.NetworkChecker
import biz.eltara.maquillador.core.user.Client
import java.net.SocketTimeoutException

interface RegisterRepository2 {
    fun register(client: Client): Either<UiState, Client>
    fun confirm(client: Client): Either<UiState, Client>

    class RegisterRepositoryImpl(private val networkHandler: NetworkChecker,
                          private val remote: RegisterService,
                          private val local: RegisterRepository) : RegisterRepository2 {

        override fun register(client: Client): Either<UiState, Client> {

            return when (networkHandler.isOnline()) {
                true -> try {
                    val response = remote.register(client.toClientRegistration()).execute()
                    when (response.isSuccessful) {
                        true -> {
                            // The id from the response body is written into codLogin before
                            // saving, so the stored client carries it; a null body throws here and
                            // ends in the Throwable catch.
                            client.codLogin = response.body()!!.id
                            local.saveClient(client)
                            Either.Right(client)
                        } else -> {
                            Either.Left(UiState.Loading())
                        }
                    }
                } catch (ex: SocketTimeoutException) {
                    // A timeout gives the same result as every other thrown error.
                    Either.Left(UiState.Loading())
                } catch (th: Throwable) {
                    Either.Left(UiState.Loading())
                }
                else -> Either.Left(UiState.Empty())
            }
        }

        override fun confirm(client: Client): Either<UiState, Client> {
            return when (networkHandler.isOnline()) {
                true -> try {

                    val response = remote.update(client.toClientRegistration()).execute()
                    when (response.isSuccessful) {
                        true -> {
                            // Unlike register, confirm copies nothing from the response into the
                            // client.
                            local.saveClient(client)
                            Either.Right(client)
                        } else -> {
                            Either.Left(UiState.Loading())
                        }
                    }

                } catch (ex: SocketTimeoutException) {
                    Either.Left(UiState.Loading())
                } catch (th: Throwable) {
                    Either.Left(UiState.Loading())
                }
                else -> Either.Left(UiState.Empty())
            }

        }
    }
}
