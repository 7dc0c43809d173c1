/*
 * Implements SubCategoryApi by forwarding each call to a Retrofit proxy that restUtil builds on
 * first use.
 */
package biz.eltara.maquillador.repository.subcategory

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Call
import retrofit2.Retrofit

class RetrofitSubCategoryApi(retrofit : Retrofit) : SubCategoryApi {


    /**
     * Must be assigned before the first fetchSubCategories call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var restUtil: RetrofitFactory

    /**
     * The proxy is created once and then reused by every later call.
     */
    private val subCategoriesApi by lazy {
        restUtil.createRetrofit("http://catalog.example:3004/").create(SubCategoryApi::class.java)
    }

    override fun fetchSubCategories(
        version: String,
        category: String
    ): Call<List<SubCategoryResponse>> {
        return subCategoriesApi.fetchSubCategories(version, category)
    }
}
