/*
 * Gson-mapped payload of the tips service, holding a list of videos and a list of categories. Each
 * nested entity converts two ways: into view objects for the UI through toTipBundle, and into
 * ObjectBox models that TipsLocalDataSource stores. The fields are private, so these converters
 * are the only way their values leave the class.
 */
package biz.eltara.maquillador.repository.tips

import biz.eltara.maquillador.features.tips.CategoryTipView
import biz.eltara.maquillador.features.tips.TipsView
import biz.eltara.maquillador.features.tips.Video
import com.google.gson.annotations.SerializedName

data class TipsEntity(
    @SerializedName("videos")
    val videos: List<VideoEntity>,
    @SerializedName("categories")
    val categories: List<CategoryEntity>
) {
    /**
     * Both lists are mapped in the order received and wrapped as mutable lists for the view.
     */
    fun toTipBundle() = TipsView(videos.map { it.toVideoTip() }.toMutableList(), categories.map { it.toCategoryTip() }.toMutableList())

    data class CategoryEntity(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("order")
        private val order: Int,
        @SerializedName("name")
        private val name: String,
        @SerializedName("description")
        private val description: String
    ) {
        // Both converters drop description; the stored model widens id to Long and starts
        // unselected.
        fun toCategoryTip() = CategoryTipView(id, order, name)
        fun toCategoryModel() = CategoryTipModel(id.toLong(), order, name, false)
    }

    data class VideoEntity(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("order")
        private val order: Int,
        @SerializedName("categoryId")
        private val categoryId: Int,
        @SerializedName("videoId")
        private val videoId: String,
        @SerializedName("title")
        private val title: String,
        @SerializedName("duration")
        private val duration: String,
        @SerializedName("popular")
        private val popular: Boolean,
        @SerializedName("rating")
        private val rating: Int
    ) {
        /**
         * Both converters pass an empty string for the image, so no image value is taken from the
         * payload here.
         */
        fun toVideoTip() = Video(id, order, categoryId, videoId, title, "", duration, popular, rating)
        fun toVideoModel() = VideoModel(id.toLong(), order, categoryId, videoId, title, "", duration, popular, rating)
    }
}
