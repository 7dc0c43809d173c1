/*
 * Retrofit interface with one GET call that parses its response into TipsEntity.
 */
package biz.eltara.maquillador.repository.tips

import retrofit2.Call
import retrofit2.http.GET

interface TipsApi {

    @GET(" ")
    fun fetchTips(): Call<TipsEntity>

    companion object
}
