/*
 * Implements CategoryApi by delegating to a proxy that restUtil builds lazily on the first call,
 * so restUtil must be set before any request.
 */
package biz.eltara.maquillador.repository.category

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Retrofit

class CategoryService(retrofit: Retrofit) : CategoryApi {

    lateinit var restUtil: RetrofitFactory

    private val categoriesApi: CategoryApi by lazy {
        restUtil.createRetrofit("http://api.example:3003/").create(CategoryApi::class.java)
    }

    override fun getCategories(codeId: String, version: String) = categoriesApi.getCategories(codeId, version)
}
