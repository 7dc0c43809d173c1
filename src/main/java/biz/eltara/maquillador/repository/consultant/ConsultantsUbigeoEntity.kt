/*
 * Gson shape of the ubigeo search reply: the server's match count under registros and the
 * consultant records under consultoras.
 */
package biz.eltara.maquillador.repository.consultant

import com.google.gson.annotations.SerializedName

class ConsultantsUbigeoEntity(
        @SerializedName("registros") var count: Int = 0,
        @SerializedName("consultoras") var consultants: List<ConsultantEntity> = emptyList()
)
