/*
 * Forwards fetchTips to a Retrofit proxy that is built from restUtil on first use.
 */
package biz.eltara.maquillador.repository.tips

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Call

class TipsRemoteDataSource : TipsApi {

    /**
     * Must be set before the first fetchTips call, because the lazy proxy reads it then.
     */
    lateinit var restUtil: RetrofitFactory
    private val tipsApi: TipsApi by lazy {
        restUtil.createRetrofit("http://tips-service.example:3009/").create(TipsApi::class.java)
    }

    override fun fetchTips(): Call<TipsEntity> {
        return tipsApi.fetchTips()
    }
}
