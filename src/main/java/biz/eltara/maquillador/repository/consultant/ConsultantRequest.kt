/*
 * ConsultantRequest is the JSON body for both consultant lookups. The repository fills the code
 * for a lookup by code, or the name, surname and ubigeo for a search, and leaves the other fields
 * null.
 */
package biz.eltara.maquillador.repository.consultant

import com.google.gson.annotations.SerializedName

class ConsultantRequest(
        @SerializedName("token") private val token:String,
        @SerializedName("codigo_pais") private val codigo_pais:String,
        @SerializedName("codigo_consultora") private val codigo_consultora:String?,
        @SerializedName("nombre") private val nombre:String?,
        @SerializedName("apellido") private val apellido:String?,
        @SerializedName("codigo_ubigeo") private val codigo_ubigeo:String?
)
