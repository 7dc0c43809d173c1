/*
 * Forwards both LookApi calls to a proxy that restUtil builds on first use, so callers get the
 * same Call objects the generated interface would produce.
 */
package biz.eltara.maquillador.repository.looks

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Call
import retrofit2.Retrofit

class LookApiClient(retrofit: Retrofit) : LookApi {

    /**
     * Must be assigned before the first getLook or getLookByCampaign call, because the lazy proxy
     * reads it then and an unset lateinit throws.
     */
    lateinit var restUtil: RetrofitFactory

    private val countryApi: LookApi by lazy {
        restUtil.createRetrofit("http://makeup.example:3007/").create(LookApi::class.java)
    }

    private fun getApi(): LookApi {
        return countryApi
    }

    override fun getLook(code: String, brand: String, version: String): Call<List<LookEntity>> {
        return getApi().getLook(code, brand, version)
    }

    override fun getLookByCampaign(code: String, brand: String, campaign: String?, version: String): Call<List<LookEntity>> {
        return getApi().getLookByCampaign(code, brand, campaign, version)
    }
}
