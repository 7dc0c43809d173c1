package biz.eltara.maquillador.repository.products

import retrofit2.Call
import retrofit2.b.f
import retrofit2.b.i
import retrofit2.b.s

interface ProductsApi {
    @f(a = "{code}/{brandSelectionBit}")
    fun getProductsForBrand(@s(a = "code") code: String,
                            @s(a = "brandSelectionBit") brandSelectionBit: String,
                            @i(a = "version") version : String
    ): Call<List<ProductEntity>>


    /**
     * Adds a third path segment, taken from campaign, after code and brandSelectionBit.
     */
    @f(a = "{code}/{brandSelectionBit}/{campaing}")
    fun getProductsByCampaign(@s(a = "code") code: String,
                            @s(a = "brandSelectionBit") brandSelectionBit: String,
                            @s(a = "campaing") campaign: String,
                            @i(a = "version") version : String
    ): Call<List<ProductEntity>>

    /**
     * Same path template, parameters and return type as getProductsForBrand.
     */
    @f(a = "{code}/{brandSelectionBit}")
    fun getProducts(@s(a = "code") code: String,
                    @s(a = "brandSelectionBit") brandSelectionBit: String,
                    @i(a = "version") version : String
    ) : Call<List<ProductEntity>>


    companion object
}
