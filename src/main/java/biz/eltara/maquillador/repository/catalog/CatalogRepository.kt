/*
 * Keeps the catalog in local storage: one implementation downloads it from remote services into
 * local stores, and the other wipes those stores. The online implementation checks connectivity
 * and syncs categories, subcategories, products and looks through CatalogSync. After a sync that
 * passes, it reconciles saved order details against the new tones and looks and stores the session
 * role. The local implementation clears the cached catalog and resets preference flags. Results
 * come back as Either: Right(true) on success, or a UiState in Left. The two implementations share
 * state only through the injected stores and AppPreferences keys such as order_size and
 * session_role.
 */
package biz.eltara.maquillador.repository.catalog

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.Constants
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.core.platform.NetworkChecker
import biz.eltara.maquillador.core.user.models.factory.ClientBox
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox
import biz.eltara.maquillador.core.user.services.UserApiService
import biz.eltara.maquillador.repository.category.CategoryLocalDataSource
import biz.eltara.maquillador.repository.category.CategoryService
import biz.eltara.maquillador.repository.consultant.Consultant
import biz.eltara.maquillador.repository.country.CountryLocalStore
import biz.eltara.maquillador.repository.history.HistoryRepository
import biz.eltara.maquillador.repository.looks.LookApiClient
import biz.eltara.maquillador.repository.looks.LookLocalDataSource
import biz.eltara.maquillador.repository.order.OrderLocalDataSource
import biz.eltara.maquillador.repository.order.OrderLocalDataSource2
import biz.eltara.maquillador.repository.products.ProductLocalDataSource
import biz.eltara.maquillador.repository.products.ProductsRepository2
import biz.eltara.maquillador.repository.subcategory.RetrofitSubCategoryApi
import biz.eltara.maquillador.repository.subcategory.SubCategoryStorage
import biz.eltara.maquillador.repository.tones.ToneLocalDataSource
import com.crashlytics.android.Crashlytics
import java.net.SocketTimeoutException

/**
 * Callers receive Right(true) when the work finished and a Left UiState otherwise, so the Boolean
 * carries no other value.
 */
interface CatalogRepository {

    /**
     * Role and consultant decide which catalog slice is requested and what session data is stored
     * afterwards; mode is not read by the implementations here.
     */
    fun fetchCatalog(
        role: Int,
        isCleaningLocalData: Boolean,
        consultant: Consultant?,
        mode: Int
    ): Either<UiState, Boolean>

    /**
     * A null deleteCatalog is treated like false.
     */
    fun refreshCatalog(deleteCatalog: Boolean?): Either<UiState, Boolean>
    fun clearLocalOrders(): Either<UiState, Boolean>

    /**
     * Serves only the clearing operations; fetching is left to OnlineCatalogRepository.
     */
    class LocalCatalogRepository(
        private val networkHandler: NetworkChecker,
        private val userService: UserApiService,
        private var historyLocalDataSource: HistoryRepository,
        private var categoryLocalDataSource: CategoryLocalDataSource,
        private var subCategoryLocalDataSource: SubCategoryStorage,
        private var lookLocalDataSource: LookLocalDataSource,
        private var productLocalDataSource: ProductLocalDataSource,
        private var clientLocalDataSource: ClientBox,
        private var orderDetailLocalDataSource: OrderLocalDataSource,
        private var orderLocalDataSource: OrderLocalDataSource2,
        private var countryLocalDataSource: CountryLocalStore,
        private var consultantLocalDataSource: ConsultantBox
    ) : CatalogRepository {

        // Always answers Left(Loading) without touching any store, because fetching is not done
        // offline.
        override fun fetchCatalog(
            role: Int,
            isCleaningLocalData: Boolean,
            consultant: Consultant?,
            mode: Int
        ): Either<UiState, Boolean> {
            return Either.Left(UiState.Loading())
        }


        // Tones are not among the stores cleared here, so tone data survives a refresh.
        override fun refreshCatalog(deleteCatalog: Boolean?): Either<UiState, Boolean> {
            historyLocalDataSource.clearHistory()
            categoryLocalDataSource.removeAll()
            subCategoryLocalDataSource.clear()
            productLocalDataSource.clearProducts()
            orderLocalDataSource.clearOrders()
            orderDetailLocalDataSource.clearOrderDetails()
            lookLocalDataSource.clearAll()

            // Only an explicit true also drops countries, clients and consultants and returns the
            // session to online mode with role 0, which logSessionInfo reports as Visitor.
            if(deleteCatalog != null && deleteCatalog) {
                countryLocalDataSource.clear()
                clientLocalDataSource.clear()
                consultantLocalDataSource.clear()

                AppPreferences.putValue(AppPreferences.preferences, "mode_online", true)
                AppPreferences.putValue(AppPreferences.preferences, "session_role", 0)
            }

            // Written after the order stores were cleared, so the stored size reflects whatever
            // count remains after clearing.
            AppPreferences.putValue(
                AppPreferences.preferences,
                "order_size", orderDetailLocalDataSource.countOrderDetails().toInt()
            )

            // All three catalog flags and the camera flag are reset on every refresh, whether or
            // not deleteCatalog is set.
            AppPreferences.putValue(
                AppPreferences.preferences,
                "catalog_client_consultant", false
            )
            AppPreferences.putValue(
                AppPreferences.preferences,
                "catalog_client", false
            )
            AppPreferences.putValue(
                AppPreferences.preferences,
                "catalog_consultant", false
            )

            AppPreferences.putValue(
                AppPreferences.preferences,
                "use_back_camera", false
            )

            return Either.Right(true)
        }

        // Unlike refreshCatalog, this clears only the two order stores and leaves the catalog and
        // preferences untouched.
        override fun clearLocalOrders(): Either<UiState, Boolean> {
            orderLocalDataSource.clearOrders()
            orderDetailLocalDataSource.clearOrderDetails()
            return Either.Right(true)
        }


    }

    /**
     * Fetches the catalog over the network and writes it into the local stores.
     */
    class OnlineCatalogRepository(
        private val networkHandler: NetworkChecker,
        private val categoryService: CategoryService,
        private val subcategoryService: RetrofitSubCategoryApi,
        private val productService: ProductsRepository2,
        private val looksService: LookApiClient,
        private val orderDetailLocalDataSource: OrderLocalDataSource,
        private val orderLocalDataSource: OrderLocalDataSource2,
        private val categoryLocalDataSource: CategoryLocalDataSource,
        private val subCategoryLocalDataSource: SubCategoryStorage,
        private val lookLocalDataSource: LookLocalDataSource,
        private val toneLocalDataSource: ToneLocalDataSource,
        private val productLocalDataSource: ProductLocalDataSource,
        private var historyLocalDataSource: HistoryRepository,
        private val consultantLocalDataSource: ConsultantBox
    ) : CatalogRepository {

        override fun fetchCatalog(
            role: Int,
            isCleaningLocalData: Boolean,
            consultant: Consultant?,
            mode: Int
        ): Either<UiState, Boolean> {
            // isOnline can yield null, and that case is handled the same as offline.
            return when (networkHandler.isOnline()) {
                true -> {
                    try {
                        // Orders are cleared before the remote sync starts, so a failing sync
                        // still leaves them cleared.
                        clearOrdersIfNeeded(isCleaningLocalData)
                        fetchRemoteCatalog(role, consultant)
                    } catch (exception: SocketTimeoutException) {
                        Either.Left(UiState.Loading())
                    } catch (throwable: Throwable) {
                        Either.Left(UiState.Loading())
                    }
                }
                // Offline, or connectivity unknown, yields Left(Empty) rather than Loading, so
                // callers can tell "no network" apart from a failed sync.
                false, null -> Either.Left(UiState.Empty())
            }
        }

        /**
         * Refreshing is left to LocalCatalogRepository, so here it always returns Left(Loading).
         */
        override fun refreshCatalog(deleteCatalog: Boolean?): Either<UiState, Boolean> {
            return Either.Left(UiState.Loading())
        }

        /**
         * Clearing orders is left to LocalCatalogRepository, so here it always returns
         * Left(Loading).
         */
        override fun clearLocalOrders(): Either<UiState, Boolean> {
            return Either.Left(UiState.Loading())
        }

        private fun fetchRemoteCatalog(
            sessionRole: Int,
            consultant: Consultant?
        ): Either<UiState, Boolean> {
            val country = AppUtils.getCountryLabel()
            // Brand is only passed to logging; country and apiVersion are passed to every sync
            // call.
            val brand = 7L.toString()
            val apiVersion = "2"

            logSessionInfo(consultant?.code, consultant?.campaign, brand, apiVersion, country, sessionRole)

            // All four syncs run in order, whatever the earlier ones returned; subcategories also
            // receive the category store.
            val categoriesResponse = CatalogSync.syncCategories(categoryLocalDataSource, categoryService, country, apiVersion)
            val subCategoriesResponse = CatalogSync.syncSubCategories(categoryLocalDataSource, subCategoryLocalDataSource, subcategoryService, country, apiVersion)
            val productsResponse = CatalogSync.syncProducts(productLocalDataSource, toneLocalDataSource, productService, country, apiVersion, sessionRole, consultant?.campaign)
            val looksResponse = CatalogSync.syncLooks(lookLocalDataSource, looksService, country, sessionRole, consultant?.campaign, apiVersion)

            // Two gates apply. First, every response must be Success or Empty, or the call reports
            // "Responses failed". Second, categories, subcategories and products must all be
            // Success; looks may be Empty. Example: Success, Success, Success, Empty commits and
            // returns Right(true). Success, Success, Empty, Success reports "Responses are empty"
            // and returns Left(Loading).
            return when {
                (categoriesResponse == Constants.TypeResponse.Success || categoriesResponse == Constants.TypeResponse.Empty)
                        && (subCategoriesResponse == Constants.TypeResponse.Success || subCategoriesResponse == Constants.TypeResponse.Empty)
                        && (productsResponse == Constants.TypeResponse.Success || productsResponse == Constants.TypeResponse.Empty)
                        && (looksResponse == Constants.TypeResponse.Success || looksResponse == Constants.TypeResponse.Empty) ->

                    if (categoriesResponse == Constants.TypeResponse.Success
                        && subCategoriesResponse == Constants.TypeResponse.Success
                        && productsResponse == Constants.TypeResponse.Success
                    ) {
                        // Runs only after a sync that passes, so order details are checked against
                        // the new tones and looks.
                        resetLocalData()
                        saveSessionRole(sessionRole, consultant)
                        Either.Right(true)
                    } else {
                        CatalogSync.reportFailure("Responses are empty", categoriesResponse, subCategoriesResponse, productsResponse, looksResponse)
                        Either.Left(UiState.Loading())
                    }
                else -> {
                    CatalogSync.reportFailure("Responses failed", categoriesResponse, subCategoriesResponse, productsResponse, looksResponse)
                    Either.Left(UiState.Loading())
                }
            }
        }

        /**
         * Code consultant and campaign keys are set only when the consultant supplies them; the
         * other four keys are set on every call.
         */
        private fun logSessionInfo(
            codeConsultant: String?,
            campaign: String?,
            brand: String,
            apiVersion: String,
            country: String,
            sessionRole: Int
        ) {
            codeConsultant?.let {
                Crashlytics.setString(
                    "Code consultant",
                    it
                )
            }
            campaign?.let { Crashlytics.setString("Campaign", it) }
            Crashlytics.setString("Brand", brand)
            Crashlytics.setString("Version API", apiVersion)
            Crashlytics.setString("Country", country)
            // Role codes 1, 2 and 3 get labels; any other value, including 0, is logged as
            // Visitor.
            Crashlytics.setString("Role", when (sessionRole) {
                1 -> "Client"
                2 -> "Consultant"
                3 -> "Client consultant"
                else -> "Visitor"
            })
        }

        /**
         * The role is stored before the consultant handling, so it is saved even when consultant
         * is null.
         */
        private fun saveSessionRole(sessionRole: Int, consultant: Consultant?) {
            AppPreferences.putValue(
                AppPreferences.preferences,
                "session_role", sessionRole
            )

            when (sessionRole) {
                // Roles 2 and 3 save the consultant and its code only when a consultant is given;
                // with a null consultant the existing consultant store is left as it is.
                2, 3 -> {
                    consultant?.let {
                        AppUtils.setConsultantCode(it.code)
                        consultantLocalDataSource.save(it.toModel())
                    }
                }
                else -> consultantLocalDataSource.clear()
            }
        }

        private fun resetLocalData() {
            // History cleanup comes first, then order details are reconciled.
            historyLocalDataSource.removeUnused()
            reconcileOrderDetails()
        }

        // Refreshes each order detail with the current catalog data, removing those whose item no longer exists
        private fun reconcileOrderDetails() {
            orderDetailLocalDataSource.getAllOrderDetails().forEach { detail ->
                when (detail.type.toInt()) {
                    Constants.ObjectMakeUp.Tone.code -> {
                        val tone = toneLocalDataSource.findToneBySkuOrNull(detail.toneSKU)
                        tone?.let {
                            detail.cuv = it.cuv
                            // priceNew wins unless it is 0.0. Example: priceNew 0.0 and priceOld
                            // 12.5 give 12.5; priceNew 9.9 gives 9.9.
                            detail.price = it.priceNew.takeIf { price -> price != 0.0 } ?: it.priceOld
                            orderDetailLocalDataSource.save(detail)
                        } ?: orderDetailLocalDataSource.remove(detail)
                    }
                    Constants.ObjectMakeUp.Look.code -> {
                        // Looks are looked up by the detail's toneSKU field as well; a null lookup
                        // removes the detail.
                        val look = lookLocalDataSource.findLookBySku(detail.toneSKU)
                        look?.let {
                            detail.cuv = it.cuv
                            detail.price = it.priceNew.takeIf { price -> price != 0.0 } ?: it.priceOld
                            orderDetailLocalDataSource.save(detail)
                        } ?: orderDetailLocalDataSource.remove(detail)
                    }
                }
            }
        }

        /**
         * Any fetchCatalog call writes order_size here, even when nothing was cleared, so the
         * stored count matches the order-detail store before syncing.
         */
        private fun clearOrdersIfNeeded(isCleaningLocalData: Boolean) {
            if (isCleaningLocalData) {
                orderLocalDataSource.clearOrders()
                orderDetailLocalDataSource.clearOrderDetails()
            }
            AppPreferences.putValue(
                AppPreferences.preferences,
                "order_size", orderDetailLocalDataSource.countOrderDetails().toInt()
            )
        }
    }
}
