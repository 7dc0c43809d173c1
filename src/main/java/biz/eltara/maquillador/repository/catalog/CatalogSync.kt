/*
 * Pulls catalog data from remote services and replaces the local copies. Each sync method runs one
 * blocking request. When the response succeeds and has a non-null body, the method wipes the
 * matching local store, writes the new data and returns Success or Empty. An unsuccessful response
 * or a null body returns Error and sets the matching private error field, while exceptions from
 * execute() reach the caller. Subcategory saving reads the categories already stored, so
 * categories are expected to be synced first.
 */
package biz.eltara.maquillador.repository.catalog

import android.util.Log

import biz.eltara.maquillador.core.functional.Constants
import biz.eltara.maquillador.core.functional.Constants.TypeResponse
import biz.eltara.maquillador.repository.category.CategoryEntity
import biz.eltara.maquillador.repository.category.CategoryLocalDataSource
import biz.eltara.maquillador.repository.category.CategoryService
import biz.eltara.maquillador.repository.looks.LookApiClient
import biz.eltara.maquillador.repository.looks.LookEntity
import biz.eltara.maquillador.repository.looks.LookLocalDataSource
import biz.eltara.maquillador.repository.models.SubCategoryModel
import biz.eltara.maquillador.repository.products.ProductEntity
import biz.eltara.maquillador.repository.products.ProductLocalDataSource
import biz.eltara.maquillador.repository.products.ProductsRepository2
import biz.eltara.maquillador.repository.subcategory.RetrofitSubCategoryApi
import biz.eltara.maquillador.repository.subcategory.SubCategoryResponse
import biz.eltara.maquillador.repository.subcategory.SubCategoryStorage
import biz.eltara.maquillador.repository.tones.ToneLocalDataSource

import com.crashlytics.android.Crashlytics

object CatalogSync {
    /**
     * These error markers are shared by every caller of this singleton. Each one is overwritten
     * whenever its sync returns Error, and nothing in this object resets them.
     */
    private var categoryError: String = ""
    private var subCategoryError: String = ""
    private var productError: String = ""
    private var lookError: String = ""

    /**
     * Logs the state of every sync response and the failure to Crashlytics
     */
    fun reportFailure(errorName: String,
                      category: Constants.TypeResponse,
                      subcategory: Constants.TypeResponse,
                      products: Constants.TypeResponse,
                      looks: Constants.TypeResponse
    ) {
        Crashlytics.log(Log.WARN, "Responses", "Category: ${describeResponseCode(category.code)}, Subcategory: ${describeResponseCode(subcategory.code)}, Tone: ${describeResponseCode(products.code) }, Looks: ${describeResponseCode(looks.code)}")
        // The Throwable is created here rather than caught, so its stack trace points at this
        // method and errorName becomes its message.
        Crashlytics.logException(Throwable(errorName))
    }
    
    /**
     * execute() blocks the calling thread, so call this off the main thread. An empty list still
     * clears the stored categories and returns Empty. A failed status or a null body leaves local
     * data untouched.
     */
    fun syncCategories(
        categoryLocalDataSource: CategoryLocalDataSource,
        service: CategoryService,
        country: String,
        version: String
    ): TypeResponse {
        val categoriesResponse = service.getCategories(country, version).execute()
        with(categoriesResponse) {
            return when (this.isSuccessful) {
                true -> {
                    val categories = this.body()
                    when (categories != null) {
                        true -> {
                            saveCategories(categoryLocalDataSource, categories)
                            when (categories.isNotEmpty()) {
                                true -> TypeResponse.Success
                                false -> TypeResponse.Empty
                            }
                        }

                        false -> {
                            categoryError = this.isSuccessful.toString()
                            TypeResponse.Error
                        }
                    }
                }
                false -> {
                    categoryError = this.isSuccessful.toString()
                    TypeResponse.Error
                }
            }
        }
    }

    fun syncSubCategories(
        categoryLocalDataSource: CategoryLocalDataSource,
        subCategoryLocalDataSource: SubCategoryStorage,
        service: RetrofitSubCategoryApi,
        country: String,
        version: String
    ): TypeResponse {
        val subCategoriesResponse = service.fetchSubCategories(version, country).execute()
        with(subCategoriesResponse) {
            return when (this.isSuccessful) {
                true -> {
                    val subCategories = body()
                    when (subCategories != null) {
                        true -> {
                            saveSubCategories(categoryLocalDataSource, subCategoryLocalDataSource, subCategories)
                            when (subCategories.isNotEmpty()) {
                                true -> TypeResponse.Success
                                false -> TypeResponse.Empty
                            }
                        }
                        false -> {
                            subCategoryError = this.isSuccessful.toString()
                            TypeResponse.Error
                        }
                    }
                }
                false -> {
                    subCategoryError = this.isSuccessful.toString()
                    TypeResponse.Error
                }
            }
        }
    }


    fun syncLooks(
        lookLocalDataSource: LookLocalDataSource,
        service: LookApiClient,
        country: String,
        lookType: Int,
        campaignId: String?,
        version: String
    ): TypeResponse {
        // lookType picks the endpoint: 1 queries by campaign with a fixed campaign id, 2 and 3
        // pass campaignId as given (possibly null), and 4 or any other value fetches looks without
        // a campaign.
        val looksResponse = when (lookType) {
            1 -> {
                service.getLookByCampaign(
                    country,
                    "7",
                    "000000",
                    version
                ).execute()
            }

            2 -> {
                service.getLookByCampaign(
                    country,
                    "7", campaignId, version
                ).execute()
            }

            3 -> {
                service.getLookByCampaign(
                    country,
                    "7", campaignId, version
                ).execute()
            }

            4 -> {
                service.getLook(country, "7", version).execute()
            }

            else -> {
                service.getLook(country, "7", version).execute()
            }
        }

        return with(looksResponse) {
            when (this.isSuccessful) {
                true -> {
                    // This looksResponse shadows the outer Response and holds the parsed list.
                    val looksResponse = this.body()
                    when (looksResponse != null) {
                        true -> {
                            saveLooks(lookLocalDataSource, looksResponse)
                            when (looksResponse.isNotEmpty()) {
                                true -> TypeResponse.Success
                                false -> TypeResponse.Empty
                            }
                        }
                        false -> {
                            lookError = this.isSuccessful.toString()
                            TypeResponse.Error
                        }
                    }
                }
                false -> {
                    lookError = this.isSuccessful.toString()
                    TypeResponse.Error
                }
            }
        }
    }


    fun syncProducts(
        productLocalDataSource: ProductLocalDataSource,
        toneLocalDataSource: ToneLocalDataSource,
        service: ProductsRepository2,
        country: String,
        version: String,
        productType: Int,
        defaultCampaignId: String?
    ): TypeResponse {

        // productType picks the endpoint: 1 calls getProducts, and 2 and 3 query by campaign. For
        // those two, !! throws NullPointerException when defaultCampaignId is null. 4 and any
        // other value call getProductsForBrand.
        val toneResponse = when (productType) {
            1 -> {
                service.getProducts(country, "7", version).execute()
            }
            2 -> {
                service.getProductsByCampaign(
                    country,
                    "7",
                    defaultCampaignId!!,
                    version
                ).execute()
            }
            3 -> {
                service.getProductsByCampaign(
                    country,
                    "7",
                    defaultCampaignId!!,
                    version
                ).execute()
            }
            4 -> {
                service.getProductsForBrand(country, "7", version).execute()
            }
            else -> {
                service.getProductsForBrand(country, "7", version).execute()
            }
        }
        // Success or Empty reflects the raw body size, not how many products survive saveProducts'
        // filters. A list where every product lacks tones clears local products yet still returns
        // Success.
        return with(toneResponse) {
            when (this.isSuccessful) {
                true -> {
                    val products = this.body()
                    when (products != null) {
                        true -> {
                            saveProducts(productLocalDataSource, toneLocalDataSource, products)
                            when (products.isNotEmpty()) {
                                true -> TypeResponse.Success
                                false -> TypeResponse.Empty
                            }
                        }

                        false -> {
                            productError = this.isSuccessful.toString()
                            TypeResponse.Error
                        }
                    }
                }
                false -> {
                    productError = this.isSuccessful.toString()
                    TypeResponse.Error
                }
            }
        }
    }

    private fun saveCategories(
        categoryLocalDataSource: CategoryLocalDataSource,
        categories: List<CategoryEntity>
    ) {
        // Removing first means the store holds only this response's categories, with none kept
        // from earlier syncs.
        categoryLocalDataSource.removeAll()
        // Each entity is converted twice, first to a category and then to its storage model.
        val cats = categories.map { it.toCategory() }
        categoryLocalDataSource.put(cats.map { it.toModel() })
    }

    private fun saveSubCategories(
        categoryLocalDataSource: CategoryLocalDataSource,
        subCategoryLocalDataSource: SubCategoryStorage,
        subCategories: List<SubCategoryResponse>
    ) {
        // Clear old Local SubCategories before saving latest
        subCategoryLocalDataSource.clear()
        val localSubCategories = subCategories.map { it.toSubCategory() }
        subCategoryLocalDataSource.save(localSubCategories.map { it.toSubCategoryModel() })

        // Now fetch local categories and generate one 'Todos' sub-category for each of them
        val localCategories = categoryLocalDataSource.getAll()
        // For stored categories with ids 4 and 9, this yields two entries. Each uses the category
        // id for both of its first two fields, with 0 and an empty string for the rest.
        val fakeSubCategories =
            localCategories.map { SubCategoryModel(it.id, it.id, "Todos", 0, "") }

        // Save the sub-categories pointing a category id as parent category id
        subCategoryLocalDataSource.save(fakeSubCategories)
    }

    private fun saveLooks(
        lookLocalDataSource: LookLocalDataSource,
        looks: List<LookEntity>
    ) {
        // Clearing first means a non-empty list replaces the whole set and an empty list leaves no
        // looks.
        lookLocalDataSource.clearAll()
        // Each look is put once alone, then put again after every product appended to its products
        // list, so the stored record ends holding all of them. When getProducts() returns null,
        // only the first put happens. When looky.products is null, the products are skipped but
        // the extra puts still run.
        looks.forEach { no ->
            val looky = no.toLookModel()
            val lookId = lookLocalDataSource.getLookBox().put(looky)
            var ids: MutableList<Long> = mutableListOf()
            no.getProducts()?.forEach {
                val id = lookLocalDataSource.getLookBox().put(looky)
                looky.products?.add(it.toModel())
                ids.add(lookLocalDataSource.getLookBox().put(looky))
            }
        }
    }

    private fun saveProducts(
        productLocalDataSource: ProductLocalDataSource,
        toneLocalDataSource: ToneLocalDataSource,
        products: List<ProductEntity>
    ) {
        // Products with no tones are dropped before mapping. Mapping happens before any clearing,
        // so an exception in toProduct leaves the previous products, SKUs and tones in place.
        val clean = products.filter { it.tones.isNotEmpty() }
        val mapped = clean.map { it.toProduct() }
        // All three stores are cleared together, so each holds only this sync's data.
        productLocalDataSource.clearProducts()
        toneLocalDataSource.clearSkus()
        toneLocalDataSource.clearTones()
        // We only need the products that are marked as available
        val mustSave = mapped.filter { it.status }
        // Given 5 products where one has no tones and another has status false, 3 are saved here.
        productLocalDataSource.saveProducts(mustSave.map { it.toModel() })

        // Save the Skus. Only active tones whose names are NOT empty are needed
        mustSave.forEach { product ->
            toneLocalDataSource.saveTonesWithSkus(product.tones.filter { tone -> tone.isStatus && tone.name.isNotEmpty() })
        }
    }

    /**
     * Maps a TypeResponse code to a log label: 3 becomes empty, 1 becomes error, and any other
     * code becomes other.
     */
    private fun describeResponseCode(code: Int): String {
        return when(code) {
            3 -> "empty"
            1 -> "error"
            else -> "other"
        }
    }
}
