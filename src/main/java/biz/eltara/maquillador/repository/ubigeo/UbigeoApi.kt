/*
 * Declares the Retrofit GET that fetches ubigeo records for one country code as raw JSON.
 */
package biz.eltara.maquillador.repository.ubigeo

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface UbigeoApi {

    @GET("newubigeo/getubigeo")
    fun getUbigeos(@Query("cod_pais") codPais: String): Call<JsonElement>

    companion object
}
