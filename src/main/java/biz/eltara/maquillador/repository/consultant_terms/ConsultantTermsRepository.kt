/*
 * Fetches or saves a consultant's terms acceptances over the network and turns the outcome into an
 * Either: Right holds the ConsultantTermsAdvertising, Left holds a UiState. Both calls first check
 * connectivity, then run the Retrofit call synchronously and pass any successful body to
 * parseResponse. parseResponse chooses the result from the code inside the body, not from the HTTP
 * status. Offline gives Empty; HTTP failures and exceptions give Loading.
 */
package biz.eltara.maquillador.repository.consultant_terms

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.NetworkChecker
import biz.eltara.maquillador.repository.consultant.Consultant
import java.net.SocketTimeoutException

interface ConsultantTermsRepository {

    fun getTerms(consultant: Consultant): Either<UiState, ConsultantTermsAdvertising>

    fun updateTerms(list: List<TermsAcceptance>, consultant: Consultant): Either<UiState, ConsultantTermsAdvertising>

    class ConsultantTermsRepositoryImpl(
        private val networkHandler: NetworkChecker,
        private val service: ConsultantTermsRemoteSource
    ) : ConsultantTermsRepository {
        private val methodGet = "GET"
        private val methodPost = "POST"
        private val methodUpdate = "UPD"

        override fun getTerms(consultant: Consultant): Either<UiState, ConsultantTermsAdvertising> {
            // isOnline may return null, and null is treated the same as offline.
            return when (networkHandler.isOnline()) {
                true -> {
                    try {
                        // execute() blocks the calling thread until the response arrives, so
                        // callers must not run this on the main thread.
                        val response = service.fetchTerms(consultant.code, consultant.iso).execute()
                        when (response.isSuccessful) {
                            true -> {
                                // If the body is null, this cast throws, and the Throwable handler
                                // below turns that into Loading.
                                val res = response.body() as TermsConditionResponse
                                parseResponse(res, methodGet)
                            }
                            // A non-2xx HTTP status carries no parsed body, so it is reported as
                            // Loading rather than as an error message.
                            false -> Either.Left(UiState.Loading())
                        }
                    } catch (exception: SocketTimeoutException) {
                        Either.Left(UiState.Loading())
                    }
                    catch (ignore: Throwable) {
                        Either.Left(UiState.Loading())
                    }
                }
                false, null -> Either.Left(UiState.Empty())
            }

        }

        override fun updateTerms(list: List<TermsAcceptance>, consultant: Consultant): Either<UiState, ConsultantTermsAdvertising> {
            return when (networkHandler.isOnline()) {
                true -> {
                    try {
                        val consultantId = consultant.code
                        // Each TermsAcceptance is converted to its wire model in list order; an
                        // empty list still sends a request.
                        val acceptanceList = list.map { it.toAcceptsModel() }
                        val iso = consultant.iso
                        val body = ConsultantTermsModel(consultantId, acceptanceList, iso)
                        val response = service.saveTerms(body).execute()
                        when (response.isSuccessful) {
                            true -> {
                                val res = response.body() as TermsConditionResponse
                                parseResponse(res, methodPost)
                            }
                            false -> Either.Left(UiState.Loading())
                        }
                    } catch (exception: SocketTimeoutException) {
                        Either.Left(UiState.Loading())
                    }
                    catch (ignore: Throwable) {
                        Either.Left(UiState.Loading())
                    }
                }
                false, null -> Either.Left(UiState.Empty())
            }
        }

        // The method tag changes only the 404 case. For example, code 404 with method GET gives
        // Right. The same code with POST gives TermsError(message) if data is present, and Loading
        // if it is not.
        private fun parseResponse(response: TermsConditionResponse, method: String): Either<UiState, ConsultantTermsAdvertising> {
            return when (response.code) {
                200 -> Either.Right(response.toTermsCondition())
                404 -> {
                    // For a GET, a 404 is still handed on as a successful result
                    if (method == methodGet) {
                        Either.Right(response.toTermsCondition())
                    } else if (response.data != null) {
                        Either.Left(UiState.TermsError(response.message!!))
                    } else {
                        Either.Left(UiState.Loading())
                    }
                }
                else -> {
                    // Codes other than 200 and 404 surface the server message only when data is
                    // present.
                    if (response.data != null) {
                        Either.Left(UiState.TermsError(response.message!!))
                    } else {
                        Either.Left(UiState.Loading())
                    }
                }
            }
        }

    }
}
