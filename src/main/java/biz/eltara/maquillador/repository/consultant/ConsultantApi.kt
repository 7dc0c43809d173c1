/*
 * Declares the Retrofit service for consultant lookups: two POST endpoints that take the same
 * ConsultantRequest body and return Calls that the caller must execute.
 */
package biz.eltara.maquillador.repository.consultant

import proguard.annotation.Keep
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface ConsultantApi {
    companion object

    @POST("NewConsultora/ConsultoraCodigo")
    fun getConsultantByCode(@Body request: ConsultantRequest): Call<ConsultantEntity>

    @POST("NewConsultora/ConsultoraOtros")
    fun getOtherConsultants(@Body request: ConsultantRequest): Call<ConsultantsUbigeoEntity>
    
}
