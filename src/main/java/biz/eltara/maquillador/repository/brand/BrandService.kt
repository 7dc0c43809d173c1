/*
 * Implements BrandApi through a Retrofit proxy built lazily from restUtil on the first fetchBrands
 * call.
 */
package biz.eltara.maquillador.repository.brand

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Retrofit

class BrandService(retrofit: Retrofit) : BrandApi {

    /**
     * Must be set before the first fetchBrands, otherwise reading it throws.
     */
    lateinit var restUtil: RetrofitFactory
    private val brandApi: BrandApi by lazy {
        restUtil.createRetrofit( "http://brands-api.example:3001/").create(BrandApi::class.java)
    }

    override fun fetchBrands()= brandApi.fetchBrands()


}
