/*
 * Implements UbigeoApi by delegating each call to a Retrofit client that RetrofitFactory builds
 * against a fixed catalogue base URL.
 */
package biz.eltara.maquillador.repository.ubigeo

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Retrofit
import javax.inject.Inject

class UbigeoRemoteApi constructor(
        retrofit: Retrofit
) : UbigeoApi {

    @Inject
    lateinit var restUtil: RetrofitFactory

    /**
     * restUtil is field-injected, so it must be set before the first getUbigeos call. The client
     * is then built once and reused.
     */
    private val ubigeoApi by lazy { restUtil.createRetrofit("http://catalogos.example/AppCatalogoWS/api/").create(UbigeoApi::class.java) }

    override fun getUbigeos(codPais: String) = ubigeoApi.getUbigeos(codPais)

}
