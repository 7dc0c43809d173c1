/*
 * One tip video: order sorts it within its category, and videoId goes to the YouTube player.
 */
package biz.eltara.maquillador.features.tips

data class Video(
        val id: Int,
        val order: Int,
        val categoryId: Int,
        val videoId: String,
        val title: String,
        val image: String,
        val duration: String,
        val popular: Boolean,
        val rating: Int
)
