/*
 * Retrofit interface for the look endpoints. Each method builds a GET whose path segments come
 * from its arguments and sends version as a header. It returns an unexecuted Call of LookEntity
 * lists.
 */
package biz.eltara.maquillador.repository.looks

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.Call

interface LookApi {

    companion object

    @GET("{code}/{brandSelectionBit}")
    fun getLook(@Path("code") code: String,
                @Path("brandSelectionBit") brand: String,
                @Header("version") version: String): Call<List<LookEntity>>

    @GET("{code}/{brandSelectionBit}/{campaign}")
    fun getLookByCampaign(@Path("code") code: String,
                          @Path("brandSelectionBit") brand: String,
                          @Path("campaign") campaign: String?,
                          @Header("version") version: String): Call<List<LookEntity>>
}
