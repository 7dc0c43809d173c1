/*
 * Domain model of a frame, which the repository sorts and the view model converts to the
 * parcelable FrameView for the UI.
 */
package biz.eltara.maquillador.repository.preview_share

data class Frame(
    val image: String = "",
    val name: String = "",
    val thumbnail: String = "",
    val id: String = "",
    val order: Int? = 0,
    val status: Boolean = true
) {
    fun toFrameView(): FrameView {
        return FrameView(image, name, thumbnail, id, order, status)
    }
}
