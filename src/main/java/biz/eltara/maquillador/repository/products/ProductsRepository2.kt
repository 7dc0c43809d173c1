/*
 * Builds Retrofit clients for the products API and forwards each ProductsApi call to one of them.
 * Both clients are created lazily from restUtil, so restUtil must be assigned before the first
 * call. getProducts goes to the first host; the campaign and brand queries go to the second.
 */
package biz.eltara.maquillador.repository.products

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Call
import retrofit2.Retrofit

class ProductsRepository2(retrofit: Retrofit) : ProductsApi {
    lateinit var restUtil: RetrofitFactory

    /**
     * Built on first use only. Reading restUtil before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private val productsApi by lazy {
        restUtil.createRetrofit("http://api.example:3005/").create(ProductsApi::class.java)
    }

    /**
     * Uses a different base URL from productsApi but the same ProductsApi interface.
     */
    private val productsConsultApi by lazy {
        restUtil.createRetrofit("http://api.example:3006/").create(ProductsApi::class.java)
    }

    override fun getProducts(code: String, brand: String, version: String): Call<List<ProductEntity>> {
        return productsApi.getProducts(code, brand, version)
    }

    override fun getProductsByCampaign(code: String, brand: String, campaign: String, version: String): Call<List<ProductEntity>> {
        return productsConsultApi.getProductsByCampaign(code, brand, campaign, version)
    }

    override fun getProductsForBrand(code: String, brand: String, version: String): Call<List<ProductEntity>> {
        return productsConsultApi.getProductsForBrand(code, brand, version)
    }

}
