/*
 * FrameApi implementation that forwards each call to a Retrofit proxy built by the injected
 * RetrofitFactory.
 */
package biz.eltara.maquillador.repository.preview_share

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Call
import retrofit2.Retrofit

class FrameRemoteDataSource(retrofit: Retrofit) : FrameApi {

    /**
     * Must be assigned before the first getFrames call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var restUtil: RetrofitFactory;

    /**
     * Built once on first use and reused for every later call.
     */
    private val countryApi: FrameApi by lazy {
        restUtil
            .createRetrofit("http://frames.example:3010/")
            .create(FrameApi::class.java)
    }

    override fun getFrames(): Call<List<FrameEntity>> {
        return countryApi.getFrames()
    }
}
