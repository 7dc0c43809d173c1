/*
 * Implements ProductDetailApi by forwarding each call to a proxy that Retrofit generates for the
 * same interface.
 */
package biz.eltara.maquillador.features.order.detail

import biz.eltara.maquillador.repository.products.ProductEntity
import retrofit2.Call
import retrofit2.Retrofit

class ProductDetailApiService(retrofit: Retrofit) : ProductDetailApi {

    /**
     * The proxy is built on first access, so Retrofit creates it only when fetchProducts is first
     * called.
     */
    private val productDetailApi: ProductDetailApi by lazy {
        retrofit.create(ProductDetailApi::class.java)
    }

    override fun fetchProducts(): Call<List<ProductEntity>> {
       return productDetailApi.fetchProducts()
    }
}
