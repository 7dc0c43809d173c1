/*
 * ConsultantRepository looks up consultants on the remote service. It returns the result on the
 * Right, or on the Left a UiState telling the caller what happened. Each method checks
 * NetworkChecker first and returns Empty when offline without making a request. When online, it
 * builds a ConsultantRequest, runs the Retrofit call with execute (which blocks the calling
 * thread) and converts each ConsultantEntity into a Consultant. An unsuccessful HTTP status and
 * every caught exception both end as Loading.
 */
package biz.eltara.maquillador.repository.consultant

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.NetworkChecker
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox
import java.net.SocketTimeoutException
import javax.inject.Inject

interface ConsultantRepository {

    fun fetchConsultant(consultantId: Int): Either<UiState, Consultant>
    fun fetchConsultantByCode(isoLocale: String, consultantCode: String?): Either<UiState, Consultant>
    fun fetchConsultantsByUbigeo(isoLocale: String, name: String?, lastName: String?, ubigeo: String?): Either<UiState, List<Consultant>>

    class ConsultantRepositoryImpl @Inject constructor(
            private val networkHandler: NetworkChecker,
            private val service: ConsultantService,
            private val consultantLocalDataSource: ConsultantBox
    ) : ConsultantRepository {

        // Refetches the consultant already stored in ConsultantBox, using its code and the country
        // label from AppUtils. It then tells the caller whether the server's campaign differs from
        // the stored one.
        override fun fetchConsultant(consultantId: Int): Either<UiState, Consultant> {
            return when (networkHandler.isOnline()) {
                true -> {
                    try {
                        val codigoPais = AppUtils.getCountryLabel()
                        // Read before the request so the stored campaign can be compared with the
                        // one the server returns.
                        val campaing = consultantLocalDataSource.getConsultant()?.campaign
                        // If getConsultant returns null or its code is null, the method returns
                        // Idle before any request is made.
                        val codigoConsultora = consultantLocalDataSource.getConsultant()?.code ?: return Either.Left(UiState.Idle())
                        val request = ConsultantRequest("API_TOKEN_PLACEHOLDER", codigoPais, codigoConsultora, null, null, null)
                        val response = service.getConsultantByCode(request).execute()

                        if (response.isSuccessful) {
                            // A null body makes this cast throw, and the Throwable catch below
                            // turns that into Loading.
                            val data = response.body() as ConsultantEntity
                            // the server reports another campaign than the stored one
                            if (campaing != data.campaign) {
                              // Example: the stored campaign is 201905 and the server returns
                              // 201906. The refreshed Consultant still comes back, but on the Left
                              // inside UpdateCampaign, so callers must read it from there rather
                              // than from the Right.
                              return Either.Left(UiState.UpdateCampaign(data.toConsultant(codigoPais)))
                            } else {
                               return Either.Right(data.toConsultant(codigoPais))
                            }
                        } else {
                           return Either.Left(UiState.Loading())
                        }
                    } catch (ste: SocketTimeoutException) {
                        // A timeout gets the same Loading as any other failure; this catch only
                        // separates it by type.
                        return Either.Left(UiState.Loading())
                    } catch (exception: Throwable) {
                       return Either.Left(UiState.Loading())
                    }
                }
                else -> Either.Left(UiState.Empty())
            }
        }

        override fun fetchConsultantByCode(isoLocale: String, consultantCode: String?): Either<UiState, Consultant> {
            return when (networkHandler.isOnline()) {
                true -> {
                    try {
                        // consultantCode is sent as given, null included, while the name, surname
                        // and ubigeo fields stay null for a lookup by code.
                        val request = ConsultantRequest("API_TOKEN_PLACEHOLDER", isoLocale, consultantCode, null, null, null)
                        val response = service.getConsultantByCode(request).execute()

                        if (response.isSuccessful) {
                            // The returned consultant's iso is isoLocale, not the iso in the
                            // response body.
                            return Either.Right((response.body() as ConsultantEntity).toConsultant(isoLocale))
                        } else {
                            return Either.Left(UiState.Loading())
                        }
                    } catch (ste: SocketTimeoutException) {
                        return Either.Left(UiState.Loading())
                    } catch (exception: Throwable) {
                        return Either.Left(UiState.Loading())
                    }
                }
                else -> Either.Left(UiState.Empty())
            }
        }

        override fun fetchConsultantsByUbigeo(isoLocale: String, name: String?, lastName: String?, ubigeo: String?): Either<UiState, List<Consultant>> {
            return when (networkHandler.isOnline()) {
                true -> {
                    try {
                        // Searches by name, surname and ubigeo with no consultant code; any of the
                        // three may be null.
                        val request = ConsultantRequest("API_TOKEN_PLACEHOLDER", isoLocale, null, name, lastName, ubigeo)
                        val response = service.getOtherConsultants(request).execute()

                        if (response.isSuccessful) {
                            val data = response.body() as ConsultantsUbigeoEntity
                            // more than 10 matches is not returned as a list
                            return if(data.count > 10) {
                                // The test uses the server's count, not the list size. A count of
                                // 11 yields Cancel even if fewer records came back, while a count
                                // of 10 yields the mapped list.
                                Either.Left(UiState.Cancel())
                            } else {
                                Either.Right(data.consultants.map { it.toConsultant(isoLocale) })
                            }

                        } else {
                            return Either.Left(UiState.Loading())
                        }
                    } catch (ste: SocketTimeoutException) {
                        return Either.Left(UiState.Loading())
                    } catch (exception: Throwable) {
                        return Either.Left(UiState.Loading())
                    }
                }
                else -> Either.Left(UiState.Empty())
            }
        }

    }
}
