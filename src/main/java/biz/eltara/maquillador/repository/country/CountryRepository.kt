/*
 * Keeps local country and brand stores filled from remote services and hands countries to callers
 * as an Either, with a UiState on the Left for failures. CountryRepositoryImpl checks connectivity
 * through NetworkChecker first, then runs each remote call synchronously with execute(), maps the
 * response bodies and writes them to the local stores. syncCountries also refreshes tips on every
 * online call. getCountries reads local data first and only goes to the network when that read
 * yields nothing.
 */
package biz.eltara.maquillador.repository.country

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.functional.Either.Left
import biz.eltara.maquillador.core.functional.Either.Right
import biz.eltara.maquillador.core.platform.NetworkChecker
import biz.eltara.maquillador.repository.brand.BrandEntity
import biz.eltara.maquillador.repository.brand.BrandLocalSource
import biz.eltara.maquillador.repository.brand.BrandService
import biz.eltara.maquillador.repository.tips.TipsEntity
import biz.eltara.maquillador.repository.tips.TipsLocalDataSource
import biz.eltara.maquillador.repository.tips.TipsRemoteDataSource
import java.net.SocketTimeoutException

interface CountryRepository {


    /**
     * Returns countries sorted by name on the Right, or on the Left Loading when a remote call
     * fails and Empty when offline.
     */
    fun getCountries(): Either<UiState, List<CountryEntry>>
    /**
     * Right(true) once tips were attempted and countries and brands are either already stored or
     * freshly saved; the Left states match getCountries.
     */
    fun syncCountries(): Either<UiState, Boolean>

    class CountryRepositoryImpl constructor(
            private val networkHandler: NetworkChecker,
            private val countryRemoteDataSource: CountryRemoteSource,
            private val tipLocalDataSource: TipsLocalDataSource,
            private val serviceTips: TipsRemoteDataSource,
            private val serviceBrands: BrandService,
            private val brandLocalDataSource: BrandLocalSource,
            private val countryLocalDataSource: CountryLocalStore
    ) : CountryRepository {

        override fun syncCountries(): Either<UiState, Boolean> {
            // isOnline is matched against true, false and null, so a null result counts as offline
            // and yields Empty.
            when (networkHandler.isOnline()) {
                true -> try {

                    // Tips are fetched on each online sync. An unsuccessful tip response is
                    // skipped quietly, but a thrown error ends the sync with Loading before the
                    // local counts are checked.
                    val responseTips = serviceTips.fetchTips().execute()
                    if (responseTips.isSuccessful) {
                        tipLocalDataSource.saveTips(responseTips.body() as TipsEntity)
                    }
                    // Countries and brands are only downloaded when one of the local stores is empty
                    if (countryLocalDataSource.count() != 0 && brandLocalDataSource.count() != 0) {
                        return Right(true)
                    }
                    // Both requests run one after the other on the calling thread, and both must
                    // succeed or nothing is written.
                    val responseCountries = countryRemoteDataSource.fetchCountries().execute()
                    val responseBrands = serviceBrands.fetchBrands().execute()


                    if (responseBrands.isSuccessful && responseCountries.isSuccessful) {

                        val cResponse = responseCountries.body() as List<CountryEntity>
                        val cBrands = responseBrands.body() as List<BrandEntity>

                        val mCountries = cResponse.map { it.toCountry() }
                        val mBrands = cBrands.map { it.toDomain().toModel() }


                        brandLocalDataSource.saveBrands(mBrands)
                        countryLocalDataSource.saveCountries(mCountries.map { it.toCountryModel() })

                        return Right(true)
                    } else {
                        return Left(UiState.Loading())
                    }

                } catch (e: SocketTimeoutException) {
                    // Timeouts and every other Throwable, including failures inside the saves, end
                    // as Loading, so callers can't tell a network error from a storage error.
                    return Left(UiState.Loading())
                } catch (e: Throwable) {
                    return Left(UiState.Loading())
                }
                // The offline branch makes no tips request, so stored tips stay as they are.
                false, null -> return Left(UiState.Empty())
            }
        }

        override fun getCountries(): Either<UiState, List<CountryEntry>> {
            // getLocalCountries turns a failing read into an empty list, so a broken local store
            // falls through to the network path below.
            val countries = getLocalCountries()
            if (countries.isEmpty()) {
                when (networkHandler.isOnline()) {
                    true -> try {

                        val responseCountries = countryRemoteDataSource.fetchCountries().execute()
                        val responseBrands = serviceBrands.fetchBrands().execute()

                        if (responseBrands.isSuccessful && responseCountries.isSuccessful) {
                            // The country store is cleared only after both responses succeed, so a
                            // failed fetch leaves it as it was.
                            countryLocalDataSource.clear()
                            val cResponse = responseCountries.body() as List<CountryEntity>
                            val cBrands = responseBrands.body() as List<BrandEntity>

                            val mCountries = cResponse.map { it.toCountry() }
                            val mBrands = cBrands.map { it.toDomain().toModel() }

                            brandLocalDataSource.saveBrands(mBrands)
                            countryLocalDataSource.saveCountries(mCountries.map { it.toCountryModel() })

                            // The result is read back from the store rather than taken from
                            // mCountries, so the caller sees what was persisted, sorted by name.
                            return Right(countryLocalDataSource.getCountries()
                                    .sortedWith(CountryKeyComparator()))
                        } else {
                            return Left(UiState.Loading())
                        }

                    } catch (e: SocketTimeoutException) {
                        return Left(UiState.Loading())
                    } catch (e: Throwable) {
                        return Left(UiState.Loading())
                    }
                    false, null -> return Left(UiState.Empty())
                }
            } else {
                // Cached countries are returned without contacting the network. For example,
                // stored names Peru, Chile, Argentina come back as Argentina, Chile, Peru.
                return Right(countries
                        .sortedWith(CountryKeyComparatorAlt()))
            }

        }

        private fun getLocalCountries(): List<CountryEntry> {
            return try {
                countryLocalDataSource.getCountries()
            } catch (t: Throwable) {
                ArrayList()
            }
        }

        // Orders entries by name with compareValues, so a null entry or a null name sorts before
        // any non-null name.
        private class CountryKeyComparator<T : CountryEntry?> : Comparator<T> {

            override fun compare(country1: T, country2: T): Int {
                return compareValues(country1?.name, country2?.name)
            }
        }

        // Uses the same name ordering as CountryKeyComparator and is applied on the cached path.
        private class CountryKeyComparatorAlt<T : CountryEntry?> : Comparator<T> {

            override fun compare(country1: T, country2: T): Int {
                return compareValues(country1?.name, country2?.name)
            }
        }
    }
}
