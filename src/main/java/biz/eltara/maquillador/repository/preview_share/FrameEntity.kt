/*
 * Gson-mapped shape of one frame in the server response, converted to the domain Frame as soon as
 * it is downloaded.
 */
package biz.eltara.maquillador.repository.preview_share

import com.google.gson.annotations.SerializedName

data class FrameEntity(
    @SerializedName("image") val image: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("imageIco") val thumbnail: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("order") val order: Int? = 0,
    @SerializedName("status") val status: Boolean = true
) {
    fun toFrame(): Frame {
        return Frame(image, name, thumbnail, id, order, status)
    }
}
