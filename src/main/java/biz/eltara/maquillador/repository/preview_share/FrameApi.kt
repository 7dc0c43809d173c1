/*
 * Retrofit contract: one GET on the base URL that returns the frame list as FrameEntity objects.
 */
package biz.eltara.maquillador.repository.preview_share

import retrofit2.Call
import retrofit2.http.GET

interface FrameApi {
    @GET(" ")
    fun getFrames(): Call<List<FrameEntity>>
}
