/*
 * Fetches the brand list over the network and wraps the outcome in an Either: Right carries domain
 * brands, Left a Failure. NetworkBrandRepository checks connectivity first, then executes the
 * Retrofit call synchronously, blocking the caller until the call completes or throws.
 */
package biz.eltara.maquillador.repository.brand

import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.NetworkChecker
import java.net.SocketTimeoutException

interface BrandRepository {

    fun load(): Either<Failure, List<BrandDomain>>

    class NetworkBrandRepository(private val networkHandler: NetworkChecker,
                                 private val service: BrandService) : BrandRepository {

        override fun load(): Either<Failure, List<BrandDomain>> {
            var state : Either<Failure, List<BrandDomain>>
            // A null from isOnline counts as offline and yields Failure.Empty without any request.
            return when (networkHandler.isOnline()) {
                true -> {
                    with(service) {
                        try {
                            val response = fetchBrands().execute()
                            if (response.isSuccessful) {
                                // A null body fails the cast and ends in the Throwable catch as
                                // Failure.Loading.
                                state = Either.Right((response.body() as List<BrandEntity>).map { brand -> brand.toDomain() })

                            } else {
                                // Any non-2xx status, such as 404, gives Failure.Loading, the same
                                // as a timeout.
                                state = Either.Left(Failure.Loading())
                            }
                        } catch (e: SocketTimeoutException) {
                            state = Either.Left(Failure.Loading())
                        } catch (e: Throwable) {
                            state = Either.Left(Failure.Loading())
                        }
                        state
                    }
                }

                false, null -> Either.Left(Failure.Empty())
            }
        }

    }

}
