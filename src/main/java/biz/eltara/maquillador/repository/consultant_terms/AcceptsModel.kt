/*
 * Gson-mapped pair of a terms type and its accepted flag, both null when absent.
 */
package biz.eltara.maquillador.repository.consultant_terms

import com.google.gson.annotations.SerializedName

data class AcceptsModel(
        @SerializedName("type")
        val type: Int? = null,
        @SerializedName("value")
        val value: Boolean? = null
)
