/*
 * Exposes the terms calls through a TermsApi instance that Retrofit builds lazily from restUtil,
 * and forwards each call to it.
 */
package biz.eltara.maquillador.repository.consultant_terms

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Call
import retrofit2.Retrofit

class ConsultantTermsRemoteSource(retrofit: Retrofit): TermsApi {

    /**
     * Must be assigned before the first saveTerms or fetchTerms call; otherwise the lazy
     * initializer throws UninitializedPropertyAccessException.
     */
    lateinit var restUtil: RetrofitFactory

    /**
     * Built once, on first use, and reused by both methods.
     */
    private val consultantTermsApi: TermsApi by lazy {
        restUtil.createRetrofit("http://api.example:3000/").create(TermsApi::class.java)
    }

    override fun saveTerms(consultantTermsModel: ConsultantTermsModel): Call<TermsConditionResponse> =
            consultantTermsApi.saveTerms(consultantTermsModel)

    override fun fetchTerms(consultantCode: String, isoCountry: String): Call<TermsConditionResponse> =
            consultantTermsApi.fetchTerms(consultantCode, isoCountry)

}
