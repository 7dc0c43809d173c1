/*
 * Retrofit interface whose single GET call returns the brand list as entities.
 */
package biz.eltara.maquillador.repository.brand

import retrofit2.Call

interface BrandApi {

    @retrofit2.http.GET(
            " "
    )
    fun fetchBrands(): Call<List<BrandEntity>>

}
