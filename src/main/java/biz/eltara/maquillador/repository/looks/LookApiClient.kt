package biz.eltara.maquillador.repository.looks

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.b_2
import retrofit2.r

class LookApiClient(retrofit: r) : LookApi {

    lateinit var restUtil: RetrofitFactory

    /**
     * Built on first use, so restUtil must be set before any call or the lateinit access throws.
     */
    private val countryApi: LookApi by lazy {
        restUtil.createRetrofit("http://makeup.example:3007/").a(LookApi::class.java)
    }

    private fun getApi(): LookApi {
        return countryApi
    }

    override fun getLook(code: String, brand: String, version: String): b_2<List<LookEntity>> {
        return getApi().getLook(code, brand, version)
    }

    override fun getLookByCampaign(code: String, brand: String, campaign: String?, version: String): b_2<List<LookEntity>> {
        return getApi().getLookByCampaign(code, brand, campaign, version)
    }
}
