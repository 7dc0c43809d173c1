package biz.eltara.maquillador.repository.brand

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor for Gson.
 */
data class BrandEntity (

        @SerializedName("id") private var id: Long = 0,
        @SerializedName("name") private var name: String = "",
        @SerializedName("url") private var url: String = ""
        ){

        fun toDomain() = BrandDomain(

                id = id,
                name = name,
                url = url )

}
