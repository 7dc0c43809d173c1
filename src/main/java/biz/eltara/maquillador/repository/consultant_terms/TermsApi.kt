/*
 * Retrofit endpoints for terms: saveTerms posts a ConsultantTermsModel body, and fetchTerms gets
 * terms by consultant code and ISO country; both return an unexecuted Call of
 * TermsConditionResponse.
 */
package biz.eltara.maquillador.repository.consultant_terms

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TermsApi {

    @POST("terms/")
    fun saveTerms(@Body model: ConsultantTermsModel): Call<TermsConditionResponse>

    @GET("terms/{consultantCode}/{isoCountry}/2")
    fun fetchTerms(@Path("consultantCode") consultantId: String, @Path("isoCountry") isoCountry: String): Call<TermsConditionResponse>

    companion object {

    }
}
