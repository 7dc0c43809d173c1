/*
 * Retrofit endpoints for product lists. Each returns a Call that the caller must execute and sends
 * a version header. Paths are relative to the base URL and are built from the country code and
 * brand selection; getProductsByCampaign adds a campaign segment.
 */
package biz.eltara.maquillador.repository.products

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ProductsApi {
    @GET("{code}/{brandSelectionBit}")
    fun getProductsForBrand(@Path("code") code: String,
                            @Path("brandSelectionBit") brandSelectionBit: String,
                            @Header("version") version : String
    ): Call<List<ProductEntity>>


    @GET("{code}/{brandSelectionBit}/{campaing}")
    fun getProductsByCampaign(@Path("code") code: String,
                            @Path("brandSelectionBit") brandSelectionBit: String,
                            @Path("campaing") campaign: String,
                            @Header("version") version : String
    ): Call<List<ProductEntity>>

    /**
     * Same path and header as getProductsForBrand. The repository below calls only the other two.
     */
    @GET("{code}/{brandSelectionBit}")
    fun getProducts(@Path("code") code: String,
                    @Path("brandSelectionBit") brandSelectionBit: String,
                    @Header("version") version : String
    ) : Call<List<ProductEntity>>


    companion object
}
