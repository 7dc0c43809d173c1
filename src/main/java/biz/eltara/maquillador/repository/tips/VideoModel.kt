/*
 * ObjectBox record for a stored video; the image defaults to empty, and toVideoModel always passes
 * an empty string.
 */
package biz.eltara.maquillador.repository.tips

import io.objectbox.annotation.Entity

@Entity
class VideoModel(
    var id: Long,
    val order: Int,
    val categoryId: Int,
    val videoId: String,
    val title: String,
    val image: String = "",
    val duration: String,
    val popular: Boolean,
    val rating: Int
)
