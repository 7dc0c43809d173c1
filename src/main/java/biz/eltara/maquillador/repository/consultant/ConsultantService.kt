/*
 * ConsultantService implements ConsultantApi by forwarding each call to a Retrofit proxy that
 * RetrofitFactory builds for a fixed base URL. Each method returns the proxy's Call without
 * running it, so the caller decides when to execute it.
 */
package biz.eltara.maquillador.repository.consultant

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Call
import retrofit2.Retrofit
import javax.inject.Inject

class ConsultantService @Inject constructor(retrofit: Retrofit) : ConsultantApi {

    @Inject
    lateinit var restUtil: RetrofitFactory

    /**
     * Built on first use, after field injection has set restUtil; reaching it earlier throws
     * because restUtil is lateinit.
     */
    private val consultantsApi: ConsultantApi by lazy {
        restUtil.createRetrofit("https://service.example/api/").create(ConsultantApi::class.java)
    }

    override fun getConsultantByCode(consultanRequest: ConsultantRequest): Call<ConsultantEntity> =
            consultantsApi.getConsultantByCode(consultanRequest)


    override fun getOtherConsultants(consultantRequest: ConsultantRequest): Call<ConsultantsUbigeoEntity> =
        consultantsApi.getOtherConsultants(consultantRequest)

}
