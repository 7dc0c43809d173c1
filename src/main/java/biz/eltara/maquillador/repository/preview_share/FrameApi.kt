package biz.eltara.maquillador.repository.preview_share

import retrofit2.Call
import retrofit2.b.f

interface FrameApi {
    @f(a = " ")
    fun getFrames(): Call<List<FrameEntity>>
}
