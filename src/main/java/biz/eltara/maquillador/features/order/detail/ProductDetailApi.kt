/*
 * Retrofit interface with one GET on products.json that returns the whole product list as a Call
 * that has not run yet.
 */
package biz.eltara.maquillador.features.order.detail

import biz.eltara.maquillador.repository.products.ProductEntity
import retrofit2.Call
import retrofit2.http.GET

interface ProductDetailApi {

    @GET("products.json")
    fun fetchProducts() : Call<List<ProductEntity>>

    companion object
}
