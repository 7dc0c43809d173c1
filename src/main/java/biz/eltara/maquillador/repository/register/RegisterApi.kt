/*
 * Retrofit endpoints that send a ClientRegister body to the same relative path, using POST to
 * register and PUT to update.
 */
package biz.eltara.maquillador.repository.register

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface RegisterApi {

    @POST(" ")
    fun register(@Body clientRegister: ClientRegister): Call<RegisterResponse>

    @PUT(" ")
    fun update(@Body clientRegister: ClientRegister): Call<RegisterResponse>

}
