/*
 * Fetches products over the network and maps the outcome to Either. Success gives the filtered
 * product list. Offline gives Empty, an unsuccessful HTTP reply gives Loading, a socket timeout
 * gives Refresh and any other throwable gives Stop. execute() blocks the calling thread until the
 * reply arrives.
 */
package biz.eltara.maquillador.repository.products

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.NetworkChecker
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox
import biz.eltara.maquillador.repository.country.CountryLocalStore
import java.net.SocketTimeoutException

interface ProductsRepository {
    fun fetchProducts(brandSelectionBit: String, isClient :Boolean): Either<UiState, List<Product>>

    class ProductsRepositoryImpl(
            private val networkHandler: NetworkChecker,
            private val service: ProductsRepository2,
            private val countryLocalDataSource: CountryLocalStore,
            private val consultantLocalDataSource: ConsultantBox
    ) : ProductsRepository {
        override fun fetchProducts(brandSelectionBit: String, isClient: Boolean): Either<UiState, List<Product>> {
            // isOnline can return null, and null is handled the same way as offline.
            return when (networkHandler.isOnline()) {
                true -> try {
                    // If no country or consultant is stored, the code stays an empty string and
                    // still goes into the URL path.
                    var countryCode = ""
                    countryLocalDataSource.getSelectedCountry()?.let {
                        countryCode =it.iso
                    }
                    var campaignCode = ""
                    if (isClient){
                        consultantLocalDataSource.getConsultant()?.let {
                            campaignCode =it.campaign
                        }
                    }
                    // Clients call the campaign endpoint and everyone else calls the brand-only
                    // one. Both send "2" as the version header.
                    val response = if (!isClient) service.getProductsForBrand(countryCode, brandSelectionBit,"2").execute() else service.getProductsByCampaign(countryCode,brandSelectionBit,campaignCode,"2").execute()
                    when (response.isSuccessful) {
                        // Products with no tones are dropped before conversion, but toProduct can
                        // still leave a product with none if all its tones are inactive. A null
                        // body fails the cast and ends up as Stop.
                        true -> Either.Right((response.body() as List<ProductEntity>).filter { it.tones.isNotEmpty() }.map { it.toProduct() })
                        false -> Either.Left(UiState.Loading())
                    }
                } catch (exception: SocketTimeoutException) {
                    exception.printStackTrace()
                    Either.Left(UiState.Refresh())
                } catch (exception: Throwable) {
                    exception.printStackTrace()
                    Either.Left(UiState.Stop())
                }
                false, null -> Either.Left(UiState.Empty())
            }
        }
    }
}
