/*
 * Implements RegisterApi by delegating to a Retrofit client that is created lazily from restUtil.
 */
package biz.eltara.maquillador.repository.register

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Call
import retrofit2.Retrofit

class RegisterService(retrofit: Retrofit) : RegisterApi {

    /**
     * Must be assigned before register or update is first called, because the lazy registerApi
     * reads it on first access.
     */
    lateinit var restUtil: RetrofitFactory

    private val registerApi: RegisterApi by lazy {
        restUtil.createRetrofit("http://api.example:3008/").create(RegisterApi::class.java)
    }

    override fun register(clientRegister: ClientRegister): Call<RegisterResponse> {
        return registerApi.register(clientRegister)
    }

    override fun update(clientRegister: ClientRegister): Call<RegisterResponse> {
        return registerApi.update(clientRegister)
    }

}
