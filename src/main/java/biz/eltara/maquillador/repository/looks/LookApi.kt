package biz.eltara.maquillador.repository.looks

import retrofit2.b.f
import retrofit2.b.i
import retrofit2.b.s
import retrofit2.b_2

/**
 * LookApiClient implements this contract by forwarding each call to a proxy built by restUtil.
 */
interface LookApi {

    companion object

    @f(a = "{code}/{brandSelectionBit}")
    fun getLook(@s(a = "code") code: String,
                @s(a = "brandSelectionBit") brand: String,
                @i(a = "version") version: String): b_2<List<LookEntity>>

    /**
     * Same request as getLook with one more path segment, the campaign, after the brand.
     */
    @f(a = "{code}/{brandSelectionBit}/{campaign}")
    fun getLookByCampaign(@s(a = "code") code: String,
                          @s(a = "brandSelectionBit") brand: String,
                          @s(a = "campaign") campaign: String?,
                          @i(a = "version") version: String): b_2<List<LookEntity>>
}
