/*
 * Retrofit endpoint for categories: a GET whose path is the code, with the version sent as a
 * header.
 */
package biz.eltara.maquillador.repository.category

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface CategoryApi {

    @GET("{code}")
    fun getCategories(
        @Path("code") code: String,
        @Header("version") version: String
    ): Call<List<CategoryEntity>>

    companion object CategoryApiHolder

}
