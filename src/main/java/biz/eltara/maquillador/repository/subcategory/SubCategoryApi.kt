/*
 * Retrofit endpoint that fetches one category's subcategories as a list.
 */
package biz.eltara.maquillador.repository.subcategory

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface SubCategoryApi {

    companion object

    /**
     * The category value is the whole relative path, and version is sent as a request header.
     */
    @GET("{code}")
    fun fetchSubCategories(
        @Header("version") version: String,
        @Path("code") category: String): Call<List<SubCategoryResponse>>
}
