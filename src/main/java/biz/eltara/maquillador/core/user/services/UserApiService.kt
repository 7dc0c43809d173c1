/*
 * Declares a ClientSpec service whose private api proxy is built lazily from restUtil, so restUtil
 * must be assigned before api is first read.
 */
package biz.eltara.maquillador.core.user.services

import biz.eltara.maquillador.core.functional.RetrofitFactory
import biz.eltara.maquillador.core.user.spec.base.ClientSpec
import retrofit2.Retrofit

class UserApiService(retrofit: Retrofit) : ClientSpec {

    lateinit var restUtil: RetrofitFactory

    private val api: ClientSpec by lazy {
        restUtil.createRetrofit("http://api.example:3001/").create(ClientSpec::class.java)
    }
}
